// Stand-in for ExoPlayer's MediaSource: only the MediaPeriodId type events carry.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /**
     * Empty here; ExoPlayer's carries the period uid and ad indices.
     */
    final class MediaPeriodId {
    }
}
