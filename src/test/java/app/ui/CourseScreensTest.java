package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.Appx;
import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.model.CourseModel;
import com.appx.core.utils.AppUtils;
import com.google.android.exoplayer2.analytics.n_2;
import com.google.android.gms.auth.api.signin.*;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentResultListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {
    private ApiServer server;
    private SharedPreferences app;

    /** A host that hears the checkout's answer. */
    public static class PayHost extends HostActivity implements PaymentResultListener {
        String unpaid;

        public void onPaymentSuccess(String id) { }
        public void onPaymentError(int code, String description) { unpaid = description; }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        AppConfig.settings().edit().clear().putString("API_BASE_URL", server.url()).commit();
        app = AppUtils.getAppPreferences(Appx.instance);
        app.edit().clear().commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static String get(ApiServer server, String path) {
        try {
            return new String(new URL(server.url() + path).openStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private CourseTabsFragment tabs(String... categories) throws Exception {
        app.edit().putString("SELECTED_STUDYPASS", "{'apiUrl':'p'}").commit();
        for (String c : categories) {
            ApiServer.post("stacked_categories", "{'api_url':'p','examCategory':'" + c + "'}");
        }
        CourseTabsFragment f = new CourseTabsFragment();
        f.setArguments(new Bundle());
        HostActivity.show(f);
        await(() -> f.binding.viewPager.getAdapter() != null);
        return f;
    }

    private static <T extends CourseFragment> T show(T f, Bundle args) throws Exception {
        f.setArguments(args);
        HostActivity.show(f);
        await(() -> f.courseAdapter != null && f.courseAdapter.getItemCount() == 1);
        return f;
    }

    private static SwipeRefreshLayout.OnRefreshListener refresh(CourseFragment f) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(f.refreshLayout);
    }

    private static void clickFirst(CourseFragment f) {
        RecyclerView list = f.refreshLayout.findViewById(R.id.course_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void tabsPutMyCoursesThenCourseListThenEachCategoryOnce() throws Exception {
        AppConfig.settings().edit().putBoolean("MY_COURSES_TAB_ENABLED", true).commit();
        app.edit().putString("MY_COURSES", "[{'id':'m1'}]").commit();
        CourseTabsFragment f = tabs("SSC", "for all", "SSC", "Bank");
        assertEquals(Arrays.asList("My Courses", "Courses", "SSC", "Bank"), f.viewPagerAdapter.titles);
        assertEquals(4, f.binding.tabLayout.getTabCount());
        assertTrue(f.viewPagerAdapter.getItem(0) instanceof MyCoursesFragment);
        assertSame(f.g, ((CourseListFragment) f.viewPagerAdapter.getItem(1)).g);
        assertEquals(TabLayout.MODE_SCROLLABLE, f.binding.tabLayout.getTabMode());
        assertEquals(3, f.binding.viewPager.getOffscreenPageLimit());
    }

    @Test
    public void threeTabsAreFixedAndOneTabKeepsLimitOne() throws Exception {
        CourseTabsFragment f = tabs("A", "B");
        assertEquals(TabLayout.MODE_FIXED, f.binding.tabLayout.getTabMode());
        assertEquals(2, f.binding.viewPager.getOffscreenPageLimit());
        AppConfig.settings().edit().putBoolean("MY_COURSES_TAB_ENABLED", true).commit();
        app.edit().putString("SELECTED_STUDYPASS", "{'apiUrl':'none'}").commit();
        CourseTabsFragment one = new CourseTabsFragment();
        HostActivity.show(one);
        await(() -> one.binding.viewPager.getAdapter() != null);
        assertEquals(Arrays.asList("Courses"), one.viewPagerAdapter.titles);
        assertEquals(1, one.binding.viewPager.getOffscreenPageLimit());
    }

    @Test
    public void purchaseOptionsRunModesZeroToThree() throws Exception {
        app.edit().putString("USER_ID", "u1").commit();
        ApiServer.post("folder_courses", "{'id':'c1','courseName':'Maths','price':'499'}");
        PayHost host = Robolectric.buildActivity(PayHost.class).setup().get();
        CourseFragment f = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.main_container, f).commitNow();
        await(() -> f.courseAdapter.getItemCount() == 1);
        int[] options = {R.id.option_buy, R.id.option_book, R.id.option_pay_full, R.id.option_pay_parts};
        int[] order = {0, 1, 1, 1};
        int[] payment = {-1, -1, 0, 1};
        f.paymentMode = -1;
        for (int mode = 0; mode < 4; mode++) {
            host.unpaid = null;
            clickFirst(f);
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(options[mode]).performClick();
            assertFalse(sheet.isShowing());
            assertEquals(order[mode], f.orderType);
            assertEquals(payment[mode], f.paymentMode);
            assertEquals(mode == 1 ? null : "Payment was not completed", host.unpaid);
        }
        Intent book = shadowOf(host).getNextStartedActivity();
        assertEquals(BookOrderDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("c1", ((CourseModel) book.getSerializableExtra("courseModel")).id);
    }

    @Test
    public void pullToRefreshClearsTheListAndRefetchesPageZero() throws Exception {
        ApiServer.post("folder_courses", "{'id':'c1'}");
        CourseFragment f = show(new CourseFragment(), new Bundle());
        ApiServer.post("folder_courses", "{'id':'c2'}");
        f.pageOffset = 2;
        refresh(f).onRefresh();
        assertEquals(0, f.courseAdapter.getItemCount());
        assertEquals(0, f.pageOffset);
        await(() -> f.courseAdapter.getItemCount() == 2);
    }

    @Test
    public void gridWinsOverNewUiAndOnlyItsAdapterIsCleared() throws Exception {
        ApiServer.post("folder_courses", "{'id':'c1'}");
        Bundle args = new Bundle();
        args.putBoolean("isGridView", true);
        args.putBoolean("isNewUI", true);
        CourseFragment f = new CourseFragment();
        f.setArguments(args);
        HostActivity.show(f);
        await(() -> f.gridCourseAdapter.getItemCount() == 1);
        assertNull(f.newUICourseAdapter);
        assertNull(f.courseAdapter);
        refresh(f).onRefresh();
        assertEquals(0, f.gridCourseAdapter.getItemCount());
        await(() -> f.gridCourseAdapter.getItemCount() == 1);
    }

    @Test
    public void stackedRefreshFetchesTheCurrentCourseAgain() throws Exception {
        ApiServer.post("stacked_courses", "{'api_url':'p','course_id':'c1','courseName':'Part 1'}");
        CourseModel current = new CourseModel();
        current.id = "c1";
        Bundle args = new Bundle();
        args.putSerializable("courseModel", current);
        args.putString("apiUrl", "p");
        CourseFragment f = show(new CourseFragment(), args);
        ApiServer.post("stacked_courses", "{'api_url':'p','course_id':'c1','courseName':'Part 2'}");
        assertTrue(refresh(f) instanceof n_2);
        refresh(f).onRefresh();
        await(() -> f.courseAdapter.getItemCount() == 2);
        assertEquals("Part 2", f.courseAdapter.courses.get(1).courseName);
    }

    @Test
    public void signInStartsSignInTaskOnlyForAnAccount() throws Exception {
        CourseFragment f = new CourseFragment();
        HostActivity host = HostActivity.show(f);
        Intent[] answers = {null, new Intent(), new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("code-1"))};
        for (int i = 0; i < 3; i++) {
            f.purchaseCourse(new CourseModel());
            Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(CourseFragment.SIGN_IN_ACTION, request.getAction());
            shadowOf(host).receiveResult(request, i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answers[i]);
            if (i < 2) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("[]", get(server, "users"));
            }
        }
        await(AppUtils::isLoggedIn);
        assertEquals("[{\"authCode\":\"code-1\",\"loginType\":2,\"id\":\"1\"}]", get(server, "users"));
        assertEquals("1", app.getString("USER_ID", ""));
    }

    @Test
    public void pickingAPlanKeepsItAndOpensTheCourse() throws Exception {
        ApiServer.post("folder_courses", "{'id':'c1','courseName':'Maths'}");
        ApiServer.post("course_subscriptions", "{'course_id':'c1','name':'Yearly','price':'999'}");
        CourseListFragment f = show(new CourseListFragment(), new Bundle());
        clickFirst(f);
        await(() -> f.planDialog != null);
        ((AlertDialog) f.planDialog).getListView().performItemClick(null, 0, 0);
        assertFalse(f.planDialog.isShowing());
        assertTrue(app.getString("COURSE_SELECTED_SUBSCRIPTION_MODEL", "").contains("Yearly"));
        Intent open = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(FolderCourseTabContentsActivity.class.getName(), open.getComponent().getClassName());
    }
}
