// Stand-in for a fragment animation info: complete() signals, once, that the operation's animation is done.
package androidx.fragment.app;

import effects.AnimationInfo;

public final class EffectAnimationInfo implements AnimationInfo {
    private final Runnable onComplete;
    private boolean completed;

    public EffectAnimationInfo(Runnable onComplete) {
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
