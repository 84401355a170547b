// Stand-in for ExoPlayer's Player: prepare (f) and addListener (D).
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void f();

    void D(Listener listener);

    interface Listener {
        default void onPlaybackStateChanged(int state) {
        }
    }
}
