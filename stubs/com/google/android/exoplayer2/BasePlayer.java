// Stand-in for ExoPlayer's BasePlayer: setMediaItems sets the playlist.
package com.google.android.exoplayer2;

import java.util.List;

public abstract class BasePlayer implements Player {
    public abstract void setMediaItems(List<MediaItem> items);
}
