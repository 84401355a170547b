// Stand-in for a view-binding helper: i finds the view with an id in a layout (the root included), or null.
package com.bumptech.glide;

import android.view.View;

public final class d_2 {
    public static View i(int id, View root) {
        return root.findViewById(id);
    }
}
