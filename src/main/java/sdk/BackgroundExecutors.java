/*
 * Holds one static single-thread executor. Submitted tasks therefore run one at a time, in
 * submission order, on a daemon thread named sdk-background, and that thread does not keep the JVM
 * alive.
 */
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background executor: one daemon thread. */
public final class BackgroundExecutors {
    public static final BackgroundExecutors INSTANCE = new BackgroundExecutors();
    private static final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sdk-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutors() {
    }

    public static Executor getExecutor() {
        return executor;
    }
}
