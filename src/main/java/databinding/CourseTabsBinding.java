/*
 * Holds the tab strip, the swipeable pager and their enclosing root as fixed references, so code
 * that wires tabs to pages reads them from one place.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Views of the course tabs layout. */
public final class CourseTabsBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public CourseTabsBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
