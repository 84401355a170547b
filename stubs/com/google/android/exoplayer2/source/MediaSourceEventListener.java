// Stand-in for ExoPlayer's MediaSourceEventListener: e is onDownstreamFormatChanged; the dispatcher holds window index a and period id b.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    void e(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    final class EventDispatcher {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            a = windowIndex;
            b = mediaPeriodId;
        }
    }
}
