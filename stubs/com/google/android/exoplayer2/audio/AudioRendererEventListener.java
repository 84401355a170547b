// Stand-in for ExoPlayer's AudioRendererEventListener: onAudioInputFormatChanged; the dispatcher holds the listener.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        /**
         * Takes no Handler, unlike ExoPlayer's, which posts events through one.
         */
        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
