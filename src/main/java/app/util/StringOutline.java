package app.util;

/**
 * The string building that Kotlin string templates compile to.
 */
public final class StringOutline {
    private StringOutline() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
