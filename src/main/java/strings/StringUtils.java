/*
 * Wraps new StringBuilder(start); a null start throws NullPointerException.
 */
package strings;

public final class StringUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
