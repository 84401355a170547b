// Stand-in for ExoPlayer's ListenerSet: only its Event type, invoked once per listener.
package com.google.android.exoplayer2.util;

/**
 * Holds no listeners, unlike ExoPlayer's.
 */
public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
