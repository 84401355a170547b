package reporting;

import android.util.Log;

/** Records a handled failure in the log instead of letting it crash the screen. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report() {
        Log.e("ErrorReporter", "Handled failure", new Throwable());
    }
}
