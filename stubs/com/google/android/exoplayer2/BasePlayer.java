// Stand-in for ExoPlayer's BasePlayer: c0 sets the playlist (setMediaItems).
package com.google.android.exoplayer2;

import java.util.List;

public abstract class BasePlayer implements Player {
    public abstract void c0(List<MediaItem> items);
}
