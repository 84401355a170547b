// Stand-in for ExoPlayer's AnalyticsListener: onMetadata with its EventTime.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.metadata.Metadata;

public interface AnalyticsListener {
    /**
     * Abstract here; in ExoPlayer it is a default no-op method.
     */
    void onMetadata(EventTime eventTime, Metadata metadata);

    final class EventTime {
    }
}
