// Stand-in for a fragment animation info: complete() signals, once, that the operation's animation is done.
package androidx.fragment.app;

import effects.AnimationInfo;

public final class e_2 implements AnimationInfo {
    private final Runnable onComplete;
    private boolean completed;

    public e_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void complete() {
        if (!completed) {
            completed = true;
            onComplete.run();
        }
    }
}
