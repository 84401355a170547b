/*
 * Wraps a LinearLayout and looks up two optional banner views inside it by id when built.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.appx.core.R;

/** A LinearLayout section; for the banner section also its card and text (null elsewhere). */
public class LinearLayoutBinding {
    public final LinearLayout root;
    public final CardView card;
    public final TextView text;

    public LinearLayoutBinding(LinearLayout root) {
        this.root = root;
        // Both lookups search only root's own subtree, not the wider screen.
        card = root.findViewById(R.id.bannerCardView);
        text = root.findViewById(R.id.bannerText);
    }
}
