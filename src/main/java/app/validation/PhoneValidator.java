/*
 * Reports a number invalid unless it is exactly eleven digits beginning with 1; whatever
 * StringUtils.isEmpty treats as empty is invalid too.
 */
package app.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.StringUtils;

public final class PhoneValidator {
    /**
     * 是否为无效的手机号
     */
    public static boolean isInvalidPhone(String number) {
        if (StringUtils.isEmpty(number)) {
            return true;
        }
        // Both anchors force find() to match the whole string.
        String regex = "^1[0-9]{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(number);
        return !matcher.find();
    }
    
}
