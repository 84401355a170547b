// Stand-in for a fragment special-effects operation: final state a (a View visibility, or REMOVED) for the view W_2 of c.
package androidx.fragment.app;

import android.view.View;

public final class j0_2 {
    public static final int REMOVED = -1;
    public final int a;
    public final Target c = new Target();

    public j0_2(int finalState, View view) {
        a = finalState;
        c.W_2 = view;
    }

    public static final class Target {
        public View W_2;
    }
}
