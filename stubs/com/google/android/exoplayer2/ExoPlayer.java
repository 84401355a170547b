// Stand-in for ExoPlayer: a player that keeps its playlist, state and listeners; it renders nothing. Preparing changes the state on a later turn of the main looper.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayer extends BasePlayer {
    public final List<MediaItem> playlist = new ArrayList<>();
    public final List<Player.Listener> listeners = new ArrayList<>();
    public int state = STATE_IDLE;

    @Override
    public void setMediaItems(List<MediaItem> items) {
        playlist.clear();
        playlist.addAll(items);
    }

    @Override
    public void prepare() {
        // Moves straight to READY on the next main-looper turn without loading media, where
        // ExoPlayer reports STATE_BUFFERING first.
        new Handler(Looper.getMainLooper()).post(() -> {
            state = playlist.isEmpty() ? STATE_ENDED : STATE_READY;
            for (Player.Listener listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        });
    }

    @Override
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }
}
