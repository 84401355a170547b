// Stand-in for ExoPlayer's VideoRendererEventListener: onVideoInputFormatChanged; the dispatcher holds the listener.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    final class EventDispatcher {
        public final VideoRendererEventListener listener;

        /**
         * Takes no handler, unlike ExoPlayer's, which posts each event on one.
         */
        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
