// Stand-in for ExoPlayer's MediaLoadData: the load data media source events carry.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
