// Stand-in for ExoPlayer's DrmSessionEventListener: y is onDrmSessionManagerError; the dispatcher holds window index a and period id b.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface DrmSessionEventListener {
    void y(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error);

    final class EventDispatcher {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            a = windowIndex;
            b = mediaPeriodId;
        }
    }
}
