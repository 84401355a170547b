/*
 * A player listener that only logs each playback state change under the AdminChat tag; it never
 * changes playback.
 */
package com.appx.core.utils;

import android.util.Log;

import com.google.android.exoplayer2.Player;

/** Logs the playback state of an outgoing chat video. */
public class OutgoingPlayerEventListener implements Player.Listener {
    @Override
    public void onPlaybackStateChanged(int state) {
        Log.d("AdminChat", "Outgoing video state " + state);
    }
}
