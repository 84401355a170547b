// Stand-in for a fragment's result-launcher holder: b launches the wrapped ActivityResultLauncher with its input.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultLauncher;

public final class o_2 {
    private final ActivityResultLauncher<Object> launcher;

    public o_2(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public void b(Object input) {
        launcher.launch(input);
    }
}
