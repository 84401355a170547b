/*
 * The default onActivityResult simply forwards to onResult, so an implementer writes one method
 * and still satisfies ActivityResultCallback.
 */
package result;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives an activity result; it can be registered directly with registerForActivityResult.
 */
public interface ResultCallback extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
