/*
 * check throws IllegalStateException unless the calling thread's Looper is the main Looper, so
 * threads that have no Looper fail as well.
 */
package sdk;

import android.os.Looper;

/** Checks that the test-series SDK is set up from the main thread. */
public final class SdkGuard {
    private SdkGuard() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The SDK must be set up on the main thread");
        }
    }
}
