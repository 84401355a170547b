/*
 * Robolectric tests of the course screens against the in-process ApiServer. They cover the tabs
 * built from a study pass's stacked categories, the purchase option sheet, pull-to-refresh paging,
 * Google sign-in before a purchase, and picking a subscription plan. Data is seeded with
 * ApiServer.post and preferences, and screens are opened through ScreenTest's open and show. await
 * then polls until the asynchronous loads have landed, and assertions read fragment fields
 * directly.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.model.CourseModel;
import com.appx.core.utils.AppUtils;
import com.google.android.gms.auth.api.signin.*;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import callbacks.BoundCallback;
import config.AppConfig;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest extends ScreenTest {
    /**
     * Stores a study pass whose apiUrl is p and posts one stacked category per argument for that
     * URL. It then opens the tab screen and waits until the pager has an adapter, which means the
     * tabs have been built.
     */
    private CourseTabsFragment tabs(String... categories) throws Exception {
        app.edit().putString("SELECTED_STUDYPASS", "{'apiUrl':'p'}").commit();
        for (String c : categories) {
            ApiServer.post("stacked_categories", "{'api_url':'p','examCategory':'" + c + "'}");
        }
        CourseTabsFragment f = show(open(CourseTabsActivity.class));
        await(() -> f.binding.viewPager.getAdapter() != null);
        return f;
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private mListener field, so the test reads it
     * reflectively to call the exact refresh callback the fragment installed.
     */
    private static OnRefreshListener refresh(CourseFragment f) {
        return ReflectionHelpers.getField(f.refreshLayout, "mListener");
    }

    /**
     * Waits until exactly one course is listed, then clicks the first row's item view, as a user
     * tapping the course would.
     */
    private static void clickFirst(CourseFragment f) throws Exception {
        await(() -> f.courseAdapter.getItemCount() == 1);
        RecyclerView list = f.refreshLayout.findViewById(R.id.course_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void tabsAreMyCoursesListThenCategoriesOnce() throws Exception {
        // With the My Courses tab enabled and one stored course, the tabs are My Courses, then the
        // generic Courses list, then each category once. The repeated SSC and the "for all"
        // category are dropped. Four tabs make the strip scrollable and set the offscreen limit to
        // 3.
        AppConfig.settings().edit().putBoolean("MY_COURSES_TAB_ENABLED", true).commit();
        app.edit().putString("MY_COURSES", "[{}]").commit();
        CourseTabsFragment f = tabs("SSC", "for all", "SSC", "Bank");
        assertEquals(Arrays.asList("My Courses", "Courses", "SSC", "Bank"), f.viewPagerAdapter.titles);
        assertTrue(f.viewPagerAdapter.getItem(0) instanceof MyCoursesFragment);
        // The Courses tab reuses the host fragment's own arguments object rather than a copy.
        assertSame(f.getArguments(), ((CourseListFragment) f.viewPagerAdapter.getItem(1)).getArguments());
        assertEquals(TabLayout.MODE_SCROLLABLE, f.binding.tabLayout.getTabMode());
        assertEquals(3, f.binding.viewPager.getOffscreenPageLimit());
    }

    @Test
    public void oneTabKeepsLimitOneAndThreeAreFixed() throws Exception {
        // Both without a stored study pass and with a pass that has no categories, only the
        // Courses tab appears, even though the My Courses tab is enabled.
        AppConfig.settings().edit().putBoolean("MY_COURSES_TAB_ENABLED", true).commit();
        CourseTabsFragment withoutPass = show(open(CourseTabsActivity.class));
        assertEquals(Arrays.asList("Courses"), withoutPass.viewPagerAdapter.titles);
        CourseTabsFragment f = tabs();
        assertEquals(Arrays.asList("Courses"), f.viewPagerAdapter.titles);
        // A single tab still gets an offscreen limit of 1, not 0.
        assertEquals(1, f.binding.viewPager.getOffscreenPageLimit());
        f = tabs("A", "B");
        // Two categories give fixed tabs and a limit of 2, compared with scrollable tabs and a
        // limit of 3 in the four-tab case above.
        assertEquals(TabLayout.MODE_FIXED, f.binding.tabLayout.getTabMode());
        assertEquals(2, f.binding.viewPager.getOffscreenPageLimit());
    }

    @Test
    public void purchaseOptionsRunModes0To3() throws Exception {
        app.edit().putString("USER_ID", "u1").commit();
        ApiServer.post("folder_courses", "{'id':'c1','courseName':'Maths'}");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((HomeFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.main_container)).handleTileClick(null, 1);
        CourseFragment f = show(shadowOf(launcher).getNextStartedActivity());
        Activity host = f.requireActivity();
        int[] options = {R.id.option_buy, R.id.option_book, R.id.option_pay_full, R.id.option_pay_parts};
        // paymentMode starts at -1, so the first two modes can assert that they leave it unset.
        f.paymentMode = -1;
        // Expected per mode: 0 (buy) gives orderType 0, paymentMode -1 and the not-completed
        // toast. 1 (book) gives orderType 1, paymentMode -1 and no toast. 2 and 3 give orderType
        // 1, paymentMode 0 and 1 respectively, and the toast.
        for (int mode = 0; mode < 4; mode++) {
            // Clearing the toasts lets mode 1 prove that it showed none.
            ShadowToast.reset();
            clickFirst(f);
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(options[mode]).performClick();
            // Every option dismisses the sheet before acting.
            assertFalse(sheet.isShowing());
            assertEquals(mode == 0 ? 0 : 1, f.orderType);
            assertEquals(mode < 2 ? -1 : mode - 2, f.paymentMode);
            assertEquals(mode == 1 ? null : "Payment was not completed", ShadowToast.getTextOfLatestToast());
        }
        // The book option started the order-detail screen, carrying the tapped course as a
        // serializable courseModel extra.
        Intent book = shadowOf(host).getNextStartedActivity();
        assertEquals(new Intent(host, BookOrderDetailActivity.class).getComponent(), book.getComponent());
        assertEquals("Maths", ((CourseModel) book.getSerializableExtra("courseModel")).courseName);
    }

    @Test
    public void refreshClearsActiveListAndRefetchesPage0() throws Exception {
        // Refreshing empties the visible list and resets pageOffset from 2 to 0 at once; the
        // refetch of page 0 then returns both posted courses.
        ApiServer.post("folder_courses", "{'id':'c1'}");
        CourseFragment f = show(open(CourseActivity.class));
        await(() -> f.courseAdapter.getItemCount() == 1);
        ApiServer.post("folder_courses", "{'id':'c2'}");
        f.pageOffset = 2;
        refresh(f).onRefresh();
        assertEquals(0, f.courseAdapter.getItemCount());
        assertEquals(0, f.pageOffset);
        await(() -> f.courseAdapter.getItemCount() == 2);
        // In grid mode with the new-UI flag, the grid adapter holds the courses and
        // newUICourseAdapter stays null, so refresh empties the grid adapter instead.
        CourseFragment grid = show(open(CourseActivity.class).putExtra("isGridView", true).putExtra("isNewUI", true));
        await(() -> grid.gridCourseAdapter.getItemCount() == 2);
        assertNull(grid.newUICourseAdapter);
        refresh(grid).onRefresh();
        assertEquals(0, grid.gridCourseAdapter.getItemCount());
    }

    @Test
    public void stackedRefreshRefetchesCurrentCourse() throws Exception {
        // Given a courseModel and an apiUrl, the fragment loads stacked courses for that course.
        // Its refresh listener is a BoundCallback, and refreshing refetches the same course, which
        // now has two entries.
        ApiServer.post("stacked_courses", "{'api_url':'p','course_id':'c1'}");
        CourseFragment f = show(open(CourseActivity.class).putExtra("courseModel", new Gson().fromJson("{'id':'c1'}", CourseModel.class)).putExtra("apiUrl", "p"));
        await(() -> f.courseAdapter.getItemCount() == 1);
        ApiServer.post("stacked_courses", "{'api_url':'p','course_id':'c1'}");
        assertTrue(refresh(f) instanceof BoundCallback);
        refresh(f).onRefresh();
        await(() -> f.courseAdapter.getItemCount() == 2);
    }

    @Test
    public void signInTaskStartsOnlyForAnAccount() throws Exception {
        // Each purchaseCourse call launches a SIGN_IN_ACTION request. A cancel, an OK without an
        // account and an OK carrying an account are answered in turn, and only the last one logs
        // the user in.
        CourseFragment f = show(open(CourseActivity.class));
        Activity host = f.requireActivity();
        Intent[] answers = {null, new Intent(), new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("code-1"))};
        for (int i = 0; i < 3; i++) {
            f.purchaseCourse(new CourseModel());
            Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(CourseFragment.SIGN_IN_ACTION, request.getAction());
            shadowOf(host).receiveResult(request, i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answers[i]);
            // For the first two answers the expected state is logged out, which already holds, so
            // the sleep gives any wrong login time to happen before await checks.
            Thread.sleep(200);
            boolean account = i == 2;
            await(() -> AppUtils.isLoggedIn() == account);
        }
        // The server holds exactly one user, built from the third answer's auth code, and that
        // user's id is stored as USER_ID.
        assertEquals("[{\"authCode\":\"code-1\",\"loginType\":2,\"id\":\"1\"}]", get("users"));
        assertEquals("1", app.getString("USER_ID", ""));
    }

    @Test
    public void pickedPlanIsKeptAndCourseOpens() throws Exception {
        ApiServer.post("folder_courses", "{'id':'c1','courseName':'Maths'}");
        ApiServer.post("course_subscriptions", "{'course_id':'c1','name':'Yearly','price':'999'}");
        // With no categories posted, the first tab is the Courses list.
        CourseListFragment f = (CourseListFragment) tabs().viewPagerAdapter.getItem(0);
        clickFirst(f);
        await(() -> f.planDialog != null);
        ((AlertDialog) f.planDialog).getListView().performItemClick(null, 0, 0);
        assertFalse(f.planDialog.isShowing());
        assertTrue(app.getString("COURSE_SELECTED_SUBSCRIPTION_MODEL", "").contains("Yearly"));
        Intent open = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(FolderCourseTabContentsActivity.class.getName(), open.getComponent().getClassName());
    }
}
