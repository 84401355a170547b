/*
 * Binds the marketing notification section by casting its root and finding the pager and indicator
 * by id; bind is the only way in, since the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.appx.core.R;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;

/** The marketing notification section: container, card pager and its dots. */
public class MarketingNotificationsBinding {
    public final LinearLayout container;
    public final CardSliderViewPager pager;
    public final CardSliderIndicator indicator;

    private MarketingNotificationsBinding(View view) {
        // Throws ClassCastException if the given root is not a LinearLayout, before any lookup
        // runs.
        container = (LinearLayout) view;
        pager = view.findViewById(R.id.notificationsPager);
        indicator = view.findViewById(R.id.notificationsIndicator);
    }

    public static MarketingNotificationsBinding bind(View view) {
        return new MarketingNotificationsBinding(view);
    }
}
