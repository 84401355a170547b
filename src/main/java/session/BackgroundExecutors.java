/*
 * initialize creates the shared single-thread executor on the first call and keeps it on later
 * calls, so executor stays null until then. getApplicationId reads the package name from
 * Appx.instance, which must already be set.
 */
package session;

import com.appx.core.Appx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The test-series SDK's background executor, made on first initialisation, and the app's id. */
public final class BackgroundExecutors {
    public static ExecutorService executor;

    private BackgroundExecutors() {
    }

    public static void initialize() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static String getApplicationId() {
        return Appx.instance.getPackageName();
    }
}
