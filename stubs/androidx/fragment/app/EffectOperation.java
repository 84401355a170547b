// Stand-in for a fragment special-effects operation: the final state (a View visibility, or REMOVED) for the view of its fragment.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public final class EffectOperation {
    public static final int REMOVED = -1;
    public final int finalState;
    public final Target fragment = new Target();

    public EffectOperation(int finalState, View view) {
        this.finalState = finalState;
        fragment.view = view;
    }

    /** Applies a final state to the view: REMOVED takes it out of its parent, any other value is its visibility. */
    public static void applyState(int state, View view) {
        if (state == REMOVED) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view.setVisibility(state);
        }
    }

    public static final class Target {
        public View view;
    }
}
