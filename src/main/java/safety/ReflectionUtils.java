/*
 * Callers first ask isObjectCrashing and skip the work for a marked object, while handleThrowable
 * marks the object and logs the error. Marks are never removed and are matched with the key's
 * equals and hashCode. The synchronized set lets any thread call both methods.
 */
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Crash shield: an object (or class) that threw once is marked crashing and skipped afterwards. */
public final class ReflectionUtils {
    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    private ReflectionUtils() {
    }

    public static boolean isObjectCrashing(Object object) {
        return crashing.contains(object);
    }

    public static void handleThrowable(Object object, Throwable error) {
        crashing.add(object);
        Log.w("ReflectionUtils", "Disabled after a failure: " + object, error);
    }
}
