/*
 * Applies a configured colour to a tile card and otherwise leaves the card's background untouched.
 */
package extensions;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.appx.core.utils.AppUtils;

/** Styles the home screen's tile cards. */
public final class ViewStyles {
    private ViewStyles() {
    }

    /** Sets the card's background to the colour ("#RRGGBB") when one is given. */
    public static void applyTileStyle(CardView card, String colour) {
        if (!AppUtils.isEmptyText(colour)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a
            // malformed configured colour fails here.
            card.setCardBackgroundColor(Color.parseColor(colour));
        }
    }
}
