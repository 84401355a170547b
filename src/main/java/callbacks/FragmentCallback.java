/*
 * Runnable that, each time it runs, builds a fresh HomeDelayedTask for the stored HomeFragment
 * with argument 1 and runs it at once on the calling thread.
 */
package callbacks;

import app.ui.HomeDelayedTask;
import app.ui.HomeFragment;

/** Lets other screens refresh the home screen: mode 12 (the only one) fetches its deferred content again. */
public class FragmentCallback implements Runnable {
    private final HomeFragment fragment;

    public FragmentCallback(HomeFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new HomeDelayedTask(fragment, 1).run();
    }
}
