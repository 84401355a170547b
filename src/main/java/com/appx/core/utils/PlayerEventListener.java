/*
 * A player listener that only logs each playback state change, as the player's raw int constant,
 * under the AdminChat tag.
 */
package com.appx.core.utils;

import android.util.Log;

import com.google.android.exoplayer2.Player;

/** Logs the playback state of an incoming chat video. */
public class PlayerEventListener implements Player.Listener {
    @Override
    public void onPlaybackStateChanged(int state) {
        Log.d("AdminChat", "Incoming video state " + state);
    }
}
