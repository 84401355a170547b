/*
 * Builds a tabbed course screen: a ViewPager whose pages are an optional My Courses list, the
 * general course list and one CategoryCourseFragment per exam category of the selected study pass.
 * onCreateView binds the tab layout and pager. onViewCreated creates the view models and adapter,
 * adds the fixed tabs, then either requests the stacked categories with this fragment as listener
 * or calls onStackedCategoriesLoaded directly. That callback appends the category tabs and only
 * then attaches the adapter to the pager and links the tabs. The binding, adapter and view model
 * are shared fields that must be set in that order before the callback runs.
 */
package app.ui;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.R;
import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.StudyPassDataModel;
import com.appx.core.viewmodel.ComboViewModel;
import com.appx.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;
import config.AppConfig;
import databinding.CourseTabsBinding;
import listener.StackedCategoriesListener;
import text.Strings;

public final class CourseTabsFragment extends BaseFragment implements StackedCategoriesListener {
    /**
     * Set in onCreateView and read only by onStackedCategoriesLoaded, which fails through
     * throwUninitialized if it is still null.
     */
    public CourseTabsBinding binding;
    public CourseViewModel courseViewModel;
    /**
     * Created in onViewCreated. The addFragment calls there and in onStackedCategoriesLoaded fill
     * it before it is given to the pager.
     */
    public ViewPagerAdapter viewPagerAdapter;
    /**
     * Restored as JSON from the SELECTED_STUDYPASS preference. Its API URL decides which
     * categories are requested.
     */
    public StudyPassDataModel selectedStudyPass;
    /**
     * Read once when the fragment object is created, so a later change in AppConfig has no effect
     * on this instance.
     */
    public final boolean showMyCoursesTab = AppConfig.isMyCoursesTabEnabled();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkParameterNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_course_tabs, null, false);
        int missingId = R.id.tab_layout;
        // The tab layout and pager are both required. missingId holds the ID currently being looked
        // up, so the exception names whichever one was missing.
        TabLayout tabLayout = ViewBindings.findChildViewById(inflate, R.id.tab_layout);
        if (tabLayout != null) {
            missingId = R.id.view_pager;
            ViewPager pager = ViewBindings.findChildViewById(inflate, R.id.view_pager);
            if (pager != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                // The binding is stored only after both views are found, so a non-null binding
                // always holds both the tab layout and the pager.
                this.binding = new CourseTabsBinding(root, tabLayout, pager);
                Preconditions.checkExpressionNotNull(root, "getRoot(...)");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Required by StackedCategoriesListener. The stack list is checked for null and otherwise
     * ignored, and the tabs are built only in onStackedCategoriesLoaded.
     */
    @Override
    public final void onStackListUpdated(ArrayList arrayList) {
        Preconditions.checkParameterNotNull(arrayList, "stackList");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Preconditions.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Both view models are obtained with this fragment as their owner, so their lifetime
        // follows this fragment rather than the activity.
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        ComboViewModel comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Preconditions.checkExpressionNotNull(childFragmentManager, "getChildFragmentManager(...)");
        // The child fragment manager owns the tab pages, so they are nested under this fragment
        // rather than the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(childFragmentManager, 1, 2);
        // The map and title list are set up before the first addFragment call below.
        // onStackedCategoriesLoaded later reads titles to skip names already present, and reads
        // fragmentMap to count tabs.
        adapter.fragmentMap = new ArrayMap<>();
        adapter.titles = new ArrayList<>();
        this.viewPagerAdapter = adapter;
        // With no saved pass, Gson's fromJson(null) returns null. The fetch step below then loads
        // no categories, so only the first tabs are shown.
        this.selectedStudyPass = new Gson().fromJson(this.sharedPreferences.getString("SELECTED_STUDYPASS", null), StudyPassDataModel.class);
        // My Courses becomes the first tab only when both the config flag and isMyCoursePresent
        // hold. For example, with the flag on but no such course, the course list is tab 0.
        if (this.showMyCoursesTab) {
            CourseViewModel courseViewModel2 = this.courseViewModel;
            if (courseViewModel2 == null) {
                Preconditions.throwUninitialized("courseViewModel");
                throw null;
            } else if (courseViewModel2.isMyCoursePresent()) {
                ViewPagerAdapter adapter1 = this.viewPagerAdapter;
                if (adapter1 != null) {
                    String string = getResources().getString(R.string.my_courses_tab);
                    Preconditions.checkExpressionNotNull(string, "getString(...)");
                    adapter1.addFragment(string, new MyCoursesFragment());
                } else {
                    Preconditions.throwUninitialized("viewPagerAdapter");
                    throw null;
                }
            }
        }
        CourseListFragment courseListFragment = new CourseListFragment();
        // The course list tab receives this fragment's own arguments unchanged.
        courseListFragment.setArguments(getArguments());
        ViewPagerAdapter adapter2 = this.viewPagerAdapter;
        if (adapter2 != null) {
            String string2 = getResources().getString(R.string.course_list_tab);
            Preconditions.checkExpressionNotNull(string2, "getString(...)");
            adapter2.addFragment(string2, courseListFragment);
            // The please-wait dialog opened here is closed at the start of
            // onStackedCategoriesLoaded, on both the fetch path and the no-pass path.
            showPleaseWaitDialog();
            CourseViewModel courseViewModel3 = this.courseViewModel;
            if (courseViewModel3 != null) {
                StudyPassDataModel studyPassDataModel = this.selectedStudyPass;
                if (studyPassDataModel != null) {
                    // This fragment is the listener, so the categories come back through
                    // onStackedCategoriesLoaded.
                    courseViewModel3.fetchStackedCategories(studyPassDataModel.getApiUrl(), this);
                } else {
                    // Going through the same callback keeps a single place that dismisses the
                    // dialog and attaches the adapter.
                    onStackedCategoriesLoaded(new ArrayList<>());
                }
            } else {
                Preconditions.throwUninitialized("courseViewModel");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("viewPagerAdapter");
            throw null;
        }
    }

    @Override
    public final void onStackedCategoriesLoaded(List list) {
        Preconditions.checkParameterNotNull(list, "stackCategories");
        dismissPleaseWaitDialog();
        // Each category adds one tab, titled with its exam category, after the fixed tabs. For
        // example, categories A, For All, A and B add tabs A and B only.
        for (Object obj : list) {
            CourseCategoryItem item = (CourseCategoryItem) obj;
            // Categories that Strings.areEqual, called with its third argument true, matches to
            // For All get no tab of their own.
            if (!Strings.areEqual(item.getExamCategory(), "For All", true)) {
                ViewPagerAdapter adapter = this.viewPagerAdapter;
                if (adapter == null) {
                    Preconditions.throwUninitialized("viewPagerAdapter");
                    throw null;
                } else if (!adapter.titles.contains(item.getExamCategory())) {
                    ViewPagerAdapter adapter2 = this.viewPagerAdapter;
                    if (adapter2 == null) {
                        Preconditions.throwUninitialized("viewPagerAdapter");
                        throw null;
                    }
                    String examCategory = item.getExamCategory();
                    Preconditions.checkExpressionNotNull(examCategory, "getExamCategory(...)");
                    // The same exam category string is both the tab title and the argument to
                    // CategoryCourseFragment.
                    adapter2.addFragment(examCategory, new CategoryCourseFragment(item.getExamCategory()));
                }
            }
        }
        // Tabs are collected either way, but the pager and tab layout are wired only when isAdded()
        // holds.
        if (isAdded()) {
            CourseTabsBinding tabsBinding = this.binding;
            if (tabsBinding != null) {
                ViewPagerAdapter adapter3 = this.viewPagerAdapter;
                if (adapter3 != null) {
                    // The adapter is attached only now, after every tab has been added, so the
                    // pager is given the full set at once.
                    tabsBinding.viewPager.setAdapter(adapter3);
                    ViewPagerAdapter adapter4 = this.viewPagerAdapter;
                    if (adapter4 != null) {
                        // Keeps every page alive off screen. With n tabs the limit is n minus 1,
                        // so 4 tabs give 3, while 0 or 1 tabs keep the value 1.
                        int offscreenPageLimit = 1;
                        if (adapter4.fragmentMap.size() > 1) {
                            ViewPagerAdapter adapter5 = this.viewPagerAdapter;
                            if (adapter5 != null) {
                                offscreenPageLimit = adapter5.fragmentMap.size() - 1;
                            } else {
                                Preconditions.throwUninitialized("viewPagerAdapter");
                                throw null;
                            }
                        }
                        ViewPagerAdapter adapter6 = this.viewPagerAdapter;
                        if (adapter6 != null) {
                            // Three or fewer tabs have a fixed width. More than three scroll.
                            if (adapter6.fragmentMap.size() <= 3) {
                                CourseTabsBinding tabsBinding2 = this.binding;
                                if (tabsBinding2 != null) {
                                    tabsBinding2.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                                } else {
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                            } else {
                                CourseTabsBinding tabsBinding3 = this.binding;
                                if (tabsBinding3 != null) {
                                    tabsBinding3.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                } else {
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                            }
                            CourseTabsBinding tabsBinding4 = this.binding;
                            if (tabsBinding4 != null) {
                                tabsBinding4.viewPager.setOffscreenPageLimit(offscreenPageLimit);
                                CourseTabsBinding tabsBinding5 = this.binding;
                                if (tabsBinding5 != null) {
                                    ViewPager viewPager = tabsBinding5.viewPager;
                                    TabLayout tabLayout = tabsBinding5.tabLayout;
                                    // setupWithViewPager takes the tab titles from the adapter.
                                    // The two listeners added after it also keep pager swipes and
                                    // tab taps in step.
                                    tabLayout.setupWithViewPager(viewPager);
                                    CourseTabsBinding tabsBinding6 = this.binding;
                                    if (tabsBinding6 != null) {
                                        TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabsBinding6.tabLayout);
                                        tabsBinding6.viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
                                        CourseTabsBinding tabsBinding7 = this.binding;
                                        if (tabsBinding7 != null) {
                                            ViewPager viewPager2 = tabsBinding7.viewPager;
                                            TabLayout.ViewPagerOnTabSelectedListener viewPagerOnTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager2);
                                            tabsBinding7.tabLayout.addOnTabSelectedListener(viewPagerOnTabSelectedListener);
                                            // This return is the only normal exit of the isAdded
                                            // branch. Every other path ends in throwUninitialized
                                            // for a null binding or adapter.
                                            return;
                                        }
                                        Preconditions.throwUninitialized("binding");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                        Preconditions.throwUninitialized("viewPagerAdapter");
                        throw null;
                    }
                    Preconditions.throwUninitialized("viewPagerAdapter");
                    throw null;
                }
                Preconditions.throwUninitialized("viewPagerAdapter");
                throw null;
            }
            Preconditions.throwUninitialized("binding");
            throw null;
        }
    }
}
