// Stand-in for ExoPlayer's DefaultPlaybackSessionManager: RANDOM is the random source for session ids.
package com.google.android.exoplayer2.analytics;

import java.util.Random;

public final class DefaultPlaybackSessionManager {
    public static final Random RANDOM = new Random();
}
