// Stand-in for ExoPlayer's PlayerView: a FrameLayout holding the player it shows.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stores it; ExoPlayer's view also shows the player's video.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
