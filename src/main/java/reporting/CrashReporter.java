/*
 * autoLog puts a new default uncaught-exception handler in front of the one installed at call
 * time: the new handler logs the error with the app id, then forwards it to the earlier handler.
 * Each call adds another layer, so it must run only once, or every crash is logged once per call.
 */
package reporting;

import android.util.Log;

/** Reports crashes; its auto-log, started once, logs every uncaught exception with the app id. */
public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();
    public static boolean started;

    private CrashReporter() {
    }

    public void autoLog(String applicationId) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReporter", "Uncaught exception in " + applicationId, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
