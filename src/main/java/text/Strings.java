/*
 * Two nulls count as equal and a single null never does; for example, "Ab" and "aB" match only
 * when ignoreCase is set.
 */
package text;

/**
 * String comparison that treats two nulls as equal.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean areEqual(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
