// Stand-in for ExoPlayer's DecoderReuseEvaluation: the decoder reuse result format events carry.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
