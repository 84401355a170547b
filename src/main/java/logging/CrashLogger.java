/*
 * A static-only utility: log writes a warning with a freshly created Throwable, whose stack trace
 * shows the calling site.
 */
package logging;

import android.util.Log;

/** Logs a handled failure together with the place it was reported from. */
public final class CrashLogger {
    private CrashLogger() {
    }

    public static void log() {
        Log.w("CrashLogger", "handled failure", new Throwable());
    }
}
