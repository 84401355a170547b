// Stand-in for ExoPlayer's MediaItem: d builds one from a URI (fromUri).
package com.google.android.exoplayer2;

public final class MediaItem {
    public final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem d(String uri) {
        return new MediaItem(uri);
    }
}
