/*
 * validate throws IllegalStateException when handed a null Appx and returns silently for any
 * non-null instance.
 */
package sdk;

import com.appx.core.Appx;

/** Checks that the app is started before the test-series SDK is used. */
public final class ContextValidator {
    private ContextValidator() {
    }

    public static void validate(Appx context) {
        if (context == null) {
            throw new IllegalStateException("The application is not started");
        }
    }
}
