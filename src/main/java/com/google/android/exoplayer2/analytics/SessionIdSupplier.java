/*
 * Each get call draws 12 new bytes from DefaultPlaybackSessionManager's shared RANDOM and returns
 * them as a Base64 string, so every call gives a new id.
 */
package com.google.android.exoplayer2.analytics;

import android.util.Base64;

import com.google.common.base.Supplier;

public final class SessionIdSupplier implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        byte[] sessionIdBytes = new byte[12];
        DefaultPlaybackSessionManager.RANDOM.nextBytes(sessionIdBytes);
        // Flags 10 are URL_SAFE | NO_WRAP; 12 bytes encode to exactly 16 characters with no
        // padding.
        return Base64.encodeToString(sessionIdBytes, 10);
    }
}
