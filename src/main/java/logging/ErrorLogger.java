/*
 * A static-only utility: report logs at error level with a freshly created Throwable, so the stack
 * trace shows where it was called.
 */
package logging;

import android.util.Log;

/** Reports a recovered error together with the place it was reported from. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report() {
        Log.e("ErrorLogger", "recovered error", new Throwable());
    }
}
