// Stand-in for a dimension helper: h converts dp to whole pixels.
package com.bumptech.glide;

import android.content.Context;

public final class e_2 {
    public static int h(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
