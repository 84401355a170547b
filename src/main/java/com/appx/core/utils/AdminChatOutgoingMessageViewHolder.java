/*
 * Wraps a PlayerView as a RecyclerView row and posts an ActionDispatcher to the main looper to
 * show a message's video. It mirrors the incoming holder except for the number it passes.
 */
package com.appx.core.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AUUIChatModel;
import com.google.android.exoplayer2.ui.PlayerView;

import dispatch.ActionDispatcher;

/** Chat row of an outgoing admin message; shows the message's video in its PlayerView. */
public class AdminChatOutgoingMessageViewHolder extends RecyclerView.ViewHolder {
    public final PlayerView playerView;

    public AdminChatOutgoingMessageViewHolder(PlayerView playerView) {
        super(playerView);
        this.playerView = playerView;
    }

    public void showVideo(AUUIChatModel message) {
        // The post always queues the work for a later pass of the UI thread's loop, never running
        // it during this call.
        new Handler(Looper.getMainLooper()).post(new ActionDispatcher(this, playerView, message, 15));
    }
}
