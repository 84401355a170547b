// Stand-in for ExoPlayer's Util: a is the SDK level (SDK_INT).
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int a = Build.VERSION.SDK_INT;
}
