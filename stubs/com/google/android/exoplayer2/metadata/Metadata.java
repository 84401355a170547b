// Stand-in for ExoPlayer's Metadata: the metadata analytics events carry.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
