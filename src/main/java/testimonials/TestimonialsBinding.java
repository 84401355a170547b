/*
 * Built only through bind, which looks up the card pager by id once; the pager is null if the view
 * lacks that id, so the view must be the testimonials layout.
 */
package testimonials;

import android.view.View;

import com.appx.core.R;
import com.github.islamkhsh.CardSliderViewPager;

/** The testimonials section: its container and card pager. */
public class TestimonialsBinding {
    public final View container;
    public final CardSliderViewPager pager;

    private TestimonialsBinding(View view) {
        container = view;
        pager = view.findViewById(R.id.testimonialsPager);
    }

    public static TestimonialsBinding bind(View view) {
        return new TestimonialsBinding(view);
    }
}
