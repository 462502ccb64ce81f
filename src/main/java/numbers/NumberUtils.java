/*
 * Each parser trims the text and returns 0 when parsing throws. A null text fails at trim with a
 * NullPointerException, which the RuntimeException catch also turns into 0.
 */
package numbers;

/**
 * Lenient parsing of numbers held as text: null, blank or malformed text gives 0.
 */
public class NumberUtils {

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int parseInt(String text) {
        return toInt(text);
    }

    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
