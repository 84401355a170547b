// Stand-in for ExoPlayer's Player: prepare and addListener.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void prepare();

    void addListener(Listener listener);

    interface Listener {
        default void onPlaybackStateChanged(int state) {
        }
    }
}
