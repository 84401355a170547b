// Stand-in for a fragment special-effects controller: container is the fragment container whose view transitions it ends.
package androidx.fragment.app;

import android.view.ViewGroup;

public final class EffectsController {
    public final ViewGroup container;

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
