// Stand-in for a fragment special-effects controller: a is the fragment container whose view transitions it ends.
package androidx.fragment.app;

import android.view.ViewGroup;

public final class i {
    public final ViewGroup a;

    public i(ViewGroup container) {
        a = container;
    }
}
