/*
 * Static one-line wrappers around platform classes from API level 31. Keeping the references in
 * their own class means they are only resolved when a caller, having checked the level, invokes
 * one.
 */
package com.google.android.exoplayer2.analytics;

import android.content.Context;
import android.media.MediaRecorder;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/**
 * Every class these methods construct or call was added in Android API level 31, so callers must
 * run on that level or higher.
 */
public abstract class Api31 {
    public static MediaRecorder newMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        // The value is one of PlaybackMetrics' DRM_TYPE constants.
        builder.setDrmType(drmType);
    }
}
