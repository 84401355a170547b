// Stand-in for ExoPlayer's VideoRendererEventListener: o is onVideoInputFormatChanged; the dispatcher holds the listener in b.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    void o(Format format, DecoderReuseEvaluation evaluation);

    final class EventDispatcher {
        public final VideoRendererEventListener b;

        public EventDispatcher(VideoRendererEventListener listener) {
            b = listener;
        }
    }
}
