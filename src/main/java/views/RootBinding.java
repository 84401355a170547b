/*
 * A plain holder for a RelativeLayout root and its background ImageView; the constructor stores
 * whatever views it is given and looks nothing up.
 */
package views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Views of the background image layout. */
public final class RootBinding {
    public final RelativeLayout root;
    public final ImageView backgroundImage;

    public RootBinding(RelativeLayout root, ImageView backgroundImage) {
        this.root = root;
        this.backgroundImage = backgroundImage;
    }
}
