/*
 * A static-only utility: report writes the given throwable at error level, so the log keeps its
 * full stack trace.
 */
package reporting;

import android.util.Log;

/** Records a handled failure in the log instead of letting it crash the screen. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable cause) {
        Log.e("ErrorReporter", "Handled failure", cause);
    }
}
