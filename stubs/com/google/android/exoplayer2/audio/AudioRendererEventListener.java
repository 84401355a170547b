// Stand-in for ExoPlayer's AudioRendererEventListener: l is onAudioInputFormatChanged; the dispatcher holds the listener in b.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    void l(Format format, DecoderReuseEvaluation evaluation);

    final class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) {
            b = listener;
        }
    }
}
