/*
 * Builds a card section binding through one of two factories, which differ only in whether they
 * look up the card pager.
 */
package databinding;

import android.view.View;

import com.appx.core.R;
import com.github.islamkhsh.CardSliderViewPager;

/** A home card section: its container and, for the slider card, the card pager inside it. */
public class SliderCardBinding {
    public final View container;
    public final CardSliderViewPager slider;

    private SliderCardBinding(View container, CardSliderViewPager slider) {
        this.container = container;
        this.slider = slider;
    }

    public static SliderCardBinding bindSlider(View view) {
        return new SliderCardBinding(view, view.findViewById(R.id.cardSlider));
    }

    public static SliderCardBinding bindBanner(View view) {
        // slider stays null here, so code handling both kinds must check it before use.
        return new SliderCardBinding(view, null);
    }
}
