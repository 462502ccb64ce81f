/*
 * The CharSequence checks treat only null and length 0 as empty, so " " has text. The List checks
 * treat null and size 0 as empty. Every other method is a negation or an alias of one of the two
 * isEmpty overloads.
 */
package util;

import java.util.List;

/**
 * Null-safe emptiness checks for text and lists.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean hasText(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * A bare null argument is ambiguous between the two isEmpty overloads and needs a cast to
     * compile.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    public static boolean isListNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmptyList(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasItems(List<?> list) {
        return !isEmpty(list);
    }
}
