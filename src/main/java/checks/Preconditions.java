/*
 * Static helpers that check a value and throw when the check fails; each returns normally only
 * when the value is present, and throwUninitialized never returns normally.
 */
package checks;

/**
 * Null and initialisation checks with the messages Kotlin gives for the same failures.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void throwUninitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Throws a NullPointerException with no message, for checks where no name is at hand.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
