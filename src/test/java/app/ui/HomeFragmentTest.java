/*
 * Robolectric tests that drive the home screen of MainActivity end to end. Each test seeds
 * preferences and the local ApiServer, builds the activity, then checks the HomeFragment's views,
 * adapters and saved preferences, and the activities it starts. setUp gives every test a fresh
 * server and points API_BASE_URL at it, so each fetch the fragment makes returns only data the
 * test posted first. Preferences must be written before start(), because the fragment reads them
 * during setup; a later start() builds a new activity over the same preferences. Asynchronous
 * results are polled with await, which mixes real sleeps with running the paused main looper.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.adapter.*;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CustomOrderModel;
import com.appx.core.model.TestPassSubscriptionDataModel;
import com.appx.core.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Tile config with a span of 3 and two tiles, the second of type TEST_PASS; one test swaps
     * "isActive":1 for 0 to get an inactive config with the same tiles.
     */
    private static final String TILES = "{\"tileSpan\":\"3\",\"theme\":\"0\",\"isActive\":1,\"tiles\":["
            + "{\"title\":\"Tests\",\"type\":\"TEST_SERIES\"},{\"title\":\"pass\",\"type\":\"TEST_PASS\"}]}";
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; url() then reports the address it actually
        // bound.
        server = ApiServer.start(0);
        // commit writes synchronously, so the base URL is in place before any activity is built.
        flags().putString("API_BASE_URL", server.url()).commit();
    }

    /**
     * Editor on the AppConfig settings, where feature flags, CONFIG and the API base URL are kept;
     * every caller must commit its edits.
     */
    private static SharedPreferences.Editor flags() {
        return AppConfig.settings().edit();
    }

    /**
     * The app's own preferences, holding the user name and id, cached lists and the flow keys the
     * home screen reads and resets.
     */
    private static SharedPreferences app() {
        return AppUtils.getAppPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * A separate preferences file named tiles, read for TILES_CONFIG.
     */
    private static SharedPreferences tiles() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tiles", Context.MODE_PRIVATE);
    }

    /**
     * Builds and sets up a new MainActivity, takes the HomeFragment from main_container and runs
     * 100 ms of looper time so posted work settles. It replaces controller and home, so later
     * asserts always see the newest screen.
     */
    private HomeFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        idle(100);
        return home;
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due in that window,
     * delayed posts included.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 300 rounds. Each round sleeps 10 ms of real time for background threads, then
     * runs 20 ms of looper time so their posted results reach the UI, about 3 s of real time and 6
     * s of looper time at most. The final assert fails the test if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns -1 when no adapter is set, so a wait for any count cannot pass before the list is
     * bound.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Pops the next started activity and checks its target class, returning the intent for extra
     * checks. If nothing was started, getComponent fails with a NullPointerException.
     */
    private static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Minimal course with the given id, a name built from it and the isAadharMandatory value under
     * test, which may be null.
     */
    private static CourseModel course(String id, String aadhar) {
        CourseModel course = new CourseModel();
        course.id = id;
        course.courseName = "Course " + id;
        course.isAadharMandatory = aadhar;
        return course;
    }

    /**
     * Clicks the laid-out child at position, or the view with id inside it when id is not 0.
     * Position counts attached children, not adapter items, so the item must already be laid out.
     */
    private static void click(RecyclerView list, int position, int id) {
        View item = list.getChildAt(position);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    @Test
    public void greetingShowsTheTitleCasedNameOrThePlainGreeting() {
        // Each word of a mixed-case name is title-cased: asha RAO is shown as Asha Rao.
        app().edit().putString("USER_NAME", "asha RAO").commit();
        assertEquals("Hello, Asha Rao!", start().binding.greetingText.getText().toString());
        app().edit().remove("USER_NAME").commit();
        // Pausing and resuming the same activity refreshes the greeting from preferences; with no
        // name stored, the plain greeting is shown.
        controller.pause().resume();
        assertEquals("Hello there!", home.binding.greetingText.getText().toString());
    }

    @Test
    public void withoutActiveTileConfigTheTwelveDefaultTilesShowAndAreSaved() {
        // An inactive config is handled as if none were stored, so the default grid is used.
        tiles().edit().putString("TILES_CONFIG", TILES.replace("\"isActive\":1", "\"isActive\":0")).commit();
        RecyclerView grid = start().binding.tilesRecycler;
        assertTrue(grid.getAdapter() instanceof TileGridAdapter);
        assertEquals(12, grid.getChildCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.tileTitle);
        assertEquals("Civil Services", first.getText().toString());
        assertNotNull(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.tileIcon)).getDrawable());
        JsonArray saved = JsonParser.parseString(app().getString("HOME_TILES", "")).getAsJsonArray();
        // Expected position values of the twelve default tiles, in display order, as saved in the
        // HOME_TILES JSON.
        int[] positions = {53, 54, 56, 57, 59, 64, 65, 2, 66, 11, 40, 28};
        assertEquals(12, saved.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(positions[i], saved.get(i).getAsJsonObject().get("position").getAsInt());
        }
    }

    @Test
    public void configuredTilesLoseTestPassUntilThePaidSubscriptionArrives() throws Exception {
        tiles().edit().putString("TILES_CONFIG", TILES).commit();
        // Both test pass flags are on and no paid flag is stored yet, so the TEST_PASS tile starts
        // out removed.
        flags().putBoolean("TEST_PASS_ENABLED", true).putBoolean("TEST_PASS_SUBSCRIPTION_ENABLED", true).commit();
        app().edit().putString("USER_ID", "u1").commit();
        // One paid record belongs to another user and one to the signed-in u1.
        ApiServer.post("test_pass_subscriptions", "{\"userId\":\"u9\",\"isPaid\":1}");
        ApiServer.post("test_pass_subscriptions", "{\"userId\":\"u1\",\"isPaid\":1}");
        RecyclerView grid = start().binding.tilesRecycler;
        assertTrue(grid.getAdapter() instanceof TilesAdapter);
        // Waits until both tiles show, which needs the fetched paid subscription to be stored and
        // applied.
        await(() -> count(grid) == 2);
        assertTrue(app().getBoolean("TESTPASS_SUBSCRIPTION", false));
        assertTrue(app().getString("TESTPASS_SUBSCRIPTION_LIST", "").contains("\"id\":\"2\""));
        // The span of 3 comes from tileSpan in the config.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tileRemovalRulesApplyOnlyWithTestPassOnAndUnpaid() {
        tiles().edit().putString("TILES_CONFIG", TILES).commit();
        // With test pass off, no tile is removed.
        assertEquals(2, count(start().binding.tilesRecycler));
        app().edit().putBoolean("TESTPASS_SUBSCRIPTION", true).commit();
        flags().putBoolean("TEST_PASS_ENABLED", true).commit();
        // Test pass on with a stored paid flag also keeps both tiles.
        assertEquals(2, count(start().binding.tilesRecycler));
        // Clearing the app preferences drops the paid flag, so the TEST_PASS tile is removed and 1
        // tile remains.
        app().edit().clear().commit();
        assertEquals(1, count(start().binding.tilesRecycler));
        // An empty subscription model keeps the tile removed and stores the paid flag as false.
        home.setTestPassSubscriptions(new TestPassSubscriptionDataModel());
        assertEquals(1, count(home.binding.tilesRecycler));
        assertFalse(app().getBoolean("TESTPASS_SUBSCRIPTION", false));
    }

    @Test
    public void tileTapsStartTheirScreensAndAnUnmatchedTapIsReported() {
        // Tapping the first default tile copies this flag value into NEW_COURSE_FILTER.
        flags().putString("FOLDER_FILTER_ONE_EXAM_ID", "e1").commit();
        // Position 0 of the default grid is the Civil Services tile, whose title is passed on in
        // the title extra.
        click(start().binding.tilesRecycler, 0, 0);
        assertEquals("Civil Services", started(FolderCoursesActivity.class).getStringExtra("title"));
        assertEquals("e1", app().getString("NEW_COURSE_FILTER", null));

        tiles().edit().putString("TILES_CONFIG", TILES).commit();
        // The second configured tile is the TEST_PASS one; its title "pass" reaches the extra as
        // "Pass", and the tap turns TEST_PASS_FLOW_ON on.
        click(start().binding.tilesRecycler, 1, 0);
        assertEquals("Pass", started(TestPassNewActivity.class).getStringExtra("title"));
        assertTrue(app().getBoolean("TEST_PASS_FLOW_ON", false));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A null tile at index 9 matches no tile; the only expected effect is a log under the
        // ErrorReporter tag.
        home.handleTileClick(null, 9);
        assertFalse(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
    }

    @Test
    public void slidesAutoCycleInTheHomeSliderOrShowInTheCardSliderWithTiles() throws Exception {
        // Two slides, so one automatic advance moves the pager from item 0 to item 1.
        ApiServer.post("slider", "{\"title\":\"One\"}");
        ApiServer.post("slider", "{\"title\":\"Two\"}");
        start();
        // The slider hosts a ViewPager as its first child; the wait needs both the pager and its
        // adapter.
        await(() -> home.binding.sliderView.getChildCount() > 0
                && ((androidx.viewpager.widget.ViewPager) home.binding.sliderView.getChildAt(0)).getAdapter() != null);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) home.binding.sliderView.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        // 3000 ms of looper time is enough for exactly one automatic advance.
        idle(3000);
        assertEquals(1, pager.getCurrentItem());

        // With TILES_ENABLED the same slides go to the card slider, and the home slider is hidden.
        flags().putBoolean("TILES_ENABLED", true).commit();
        start();
        await(() -> count(home.binding.sliderCard.slider) == 2);
        assertEquals(View.GONE, home.binding.sliderView.getVisibility());
        assertEquals(View.VISIBLE, home.binding.sliderCard.container.getVisibility());
    }

    @Test
    public void folderFilterRowsAreFilledByTheirFlagOrHidden() throws Exception {
        // CONFIG keeps flags as string values under basic; all three folder filter rows are
        // switched on here.
        flags().putString("CONFIG", "{\"basic\":{\"FOLDER_FILTER_ONE_IN_HOME\":\"1\",\"FOLDER_FILTER_TWO_IN_HOME\":\"1\","
                + "\"FOLDER_FILTER_THREE_IN_HOME\":\"1\"}}").commit();
        // Only filters one and three get data, so row two stays hidden. folderWiseCourse picks the
        // adapter: "1" gives FolderFilterCourseAdapter and "0" gives FolderCourseAdapter.
        ApiServer.post("folder_courses", "{\"filter\":\"one\",\"courseName\":\"A\",\"folderWiseCourse\":\"1\"}");
        ApiServer.post("folder_courses", "{\"filter\":\"three\",\"courseName\":\"C\",\"folderWiseCourse\":\"0\"}");
        start();
        await(() -> count(home.binding.filterOneRecycler) == 1 && count(home.binding.filterThreeRecycler) == 1);
        assertTrue(home.binding.filterOneRecycler.getAdapter() instanceof FolderFilterCourseAdapter);
        assertTrue(home.binding.filterThreeRecycler.getAdapter() instanceof FolderCourseAdapter);
        assertEquals(View.VISIBLE, home.binding.filterOneLayout.getVisibility());
        assertEquals(View.GONE, home.binding.filterTwoLayout.getVisibility());
    }

    @Test
    public void activeNotificationsShowWithADotEachAndDismissingRemovesOne() {
        // An expiry one minute ahead keeps a notification active for the whole test.
        long soon = System.currentTimeMillis() + 60000;
        // Of the six entries, only a and b are expected to show: c expired at time 1, d has a
        // negative price, e has no expiry and f has the Bundle type.
        app().edit().putString("MARKETING_NOTIFICATIONS", "[{\"id\":\"a\",\"type\":\"Course\",\"expiryOn\":" + soon
                + ",\"title\":\"A\"},{\"id\":\"b\",\"type\":\"FolderCourse\",\"expiryOn\":" + (soon + 1)
                + "},{\"id\":\"c\",\"type\":\"Course\",\"expiryOn\":1},{\"id\":\"d\",\"type\":\"Course\",\"expiryOn\":" + soon
                + ",\"price\":\"-10\"},{\"id\":\"e\",\"type\":\"Course\"},{\"id\":\"f\",\"type\":\"Bundle\",\"expiryOn\":"
                + soon + "}]").commit();
        flags().putBoolean("NOTIFICATIONS_ENABLED", true).commit();
        databinding.MarketingNotificationsBinding bar = start().binding.marketingNotificationsLayout;
        // Each shown notification gets one dot in the indicator row.
        assertEquals(2, count(bar.pager));
        assertEquals(2, bar.indicator.getChildCount());
        assertEquals(View.VISIBLE, bar.container.getVisibility());
        // The action button on the first card dismisses it, which shrinks the pager and the dot
        // row and rewrites the stored list without entry a.
        click(bar.pager, 0, R.id.cardAction);
        assertEquals(1, count(bar.pager));
        assertEquals(1, bar.indicator.getChildCount());
        assertFalse(app().getString("MARKETING_NOTIFICATIONS", "").contains("\"a\""));
    }

    @Test
    public void cachedTestimonialsShowAtOnceThenTheFetchedOnes() throws Exception {
        flags().putBoolean("TESTIMONIALS_ENABLED", true).commit();
        // The one cached testimonial is shown before any fetch finishes.
        app().edit().putString("TESTIMONIALS", "[{\"name\":\"Old\"}]").commit();
        ApiServer.post("testimonials", "{\"name\":\"A\",\"text\":\"Good\"}");
        ApiServer.post("testimonials", "{\"name\":\"B\"}");
        // Points the API at localhost port 1, where the fetch is expected to fail, so the first
        // start can show only the cache.
        flags().putString("API_BASE_URL", "http://localhost:1/").commit();
        start();
        assertEquals(1, count(home.binding.testimonialsLayout.pager));
        assertEquals(View.VISIBLE, home.binding.testimonialsLayout.container.getVisibility());
        // With the server URL restored, the next start replaces the cache with the two fetched
        // entries.
        flags().putString("API_BASE_URL", server.url()).commit();
        start();
        await(() -> count(home.binding.testimonialsLayout.pager) == 2);
    }

    @Test
    public void socialLinksShowInASixColumnGridOrTheSectionHides() {
        flags().putBoolean("SOCIAL_LINKS_ENABLED", true).commit();
        // With no stored links the whole section is hidden, even when the flag is on.
        assertEquals(View.GONE, start().binding.socialLinksLayout.container.getVisibility());
        app().edit().putString("SOCIAL_LINKS", "[{\"title\":\"Instagram\",\"url\":\"https://i.example/a\"}]").commit();
        sections.SectionBinding social = start().binding.socialLinksLayout;
        assertEquals(View.VISIBLE, social.container.getVisibility());
        // Stored links fill the six-column grid, and the fixed icon row is hidden.
        assertEquals(View.GONE, social.iconsLayout.getVisibility());
        assertEquals(6, ((GridLayoutManager) social.linksRecycler.getLayoutManager()).getSpanCount());
        // Tapping a link starts an activity with its url as the intent data.
        click(social.linksRecycler, 0, 0);
        assertEquals("https://i.example/a", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getDataString());
    }

    @Test
    public void folderCoursesFeaturedCoursesAndCategoriesArriveAfterTheDelay() throws Exception {
        // APP_CATEGORY_IN_HOME under CONFIG basic turns on the category row.
        flags().putBoolean("FEATURED_ENABLED", true)
                .putString("CONFIG", "{\"basic\":{\"APP_CATEGORY_IN_HOME\":\"1\"}}").commit();
        ApiServer.post("folder_courses", "{\"courseName\":\"F\"}");
        ApiServer.post("featured_courses", "{\"courseName\":\"G\"}");
        ApiServer.post("app_categories", "{\"name\":\"Cat\"}");
        start();
        // The three lists come from separate fetches, so the wait needs each one to hold its
        // single item.
        await(() -> count(home.binding.folderCoursesRecycler) == 1 && count(home.binding.featuredCoursesRecycler) == 1
                && count(home.binding.appCategoryRecycler) == 1);
        assertTrue(home.binding.folderCoursesRecycler.getAdapter() instanceof FolderCourseAdapter);
        assertEquals(View.VISIBLE, home.binding.featuredCoursesLayout.getVisibility());
        assertEquals(View.VISIBLE, home.binding.appCategoryLayout.getVisibility());
        // Gives the list time to lay out its child before it is clicked.
        idle(100);
        click(home.binding.folderCoursesRecycler, 0, 0);
        started(FolderCourseTabContentsActivity.class);

        // The explore flag switches the folder course list to FolderNewCourseAdapter.
        flags().putBoolean("FOLDER_COURSE_EXPLORE_ENABLED", true).commit();
        start();
        await(() -> count(home.binding.folderCoursesRecycler) == 1);
        assertTrue(home.binding.folderCoursesRecycler.getAdapter() instanceof FolderNewCourseAdapter);
    }

    @Test
    public void courseActionsOpenTheirScreens() {
        // An isAadharMandatory of "0" opens the course directly.
        start().viewCourse(course("1", "0"));
        started(FolderCourseTabContentsActivity.class);
        home.viewDemo(course("1", null));
        started(FolderCourseTabContentsActivity.class);
        home.viewDetails(course("1", null));
        started(FolderCourseDetailActivity.class);
        // folderOnClick also stores the course id as NEW_COURSE_FILTER.
        home.folderOnClick(course("7", null));
        started(FolderLevelCoursesActivity.class);
        assertEquals("7", app().getString("NEW_COURSE_FILTER", null));
        // openFolderCourse saves the whole course as JSON under SELECTED_FOLDER_COURSE before
        // opening it.
        home.openFolderCourse(course("8", null));
        started(FolderCourseTabContentsActivity.class);
        assertEquals("8", new Gson().fromJson(app().getString("SELECTED_FOLDER_COURSE", null), CourseModel.class).id);

        // With explore on, paymentOptions goes to the explore screen. With Aadhar checks on, a
        // course that requires it shows a dialog and starts no activity.
        flags().putBoolean("FOLDER_COURSE_EXPLORE_ENABLED", true).putBoolean("AADHAR_VERIFICATION_ENABLED", true).commit();
        home.paymentOptions(course("1", null));
        started(FolderCourseExploreActivity.class);
        home.viewCourse(course("1", "1"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void counsellingAndFeedOpenOrToastWhenEmpty() throws Exception {
        // With no data on the server, each action only shows its toast.
        start().binding.primaryAction.performClick();
        await(() -> "No counselling".equals(ShadowToast.getTextOfLatestToast()));
        home.binding.secondaryAction.performClick();
        await(() -> "No feed".equals(ShadowToast.getTextOfLatestToast()));
        // Once each endpoint has an entry, the same buttons open their screens.
        // peekNextStartedActivity waits without taking the intent, which started() then takes and
        // checks.
        ApiServer.post("counselling", "{\"title\":\"c\"}");
        ApiServer.post("feed", "{\"title\":\"f\"}");
        home.binding.primaryAction.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(CounsellingActivity.class);
        home.binding.secondaryAction.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(FeedActivity.class);
    }

    @Test
    public void paymentGoesThroughTheCheckoutAndHideDialogDismissesTheWait() {
        // An empty order ends with the payment not completed toast.
        start().startPayment(new CustomOrderModel());
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
        // hideDialog dismisses the wait dialog the activity showed.
        controller.get().showPleaseWaitDialog();
        home.hideDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerHelpMainTilesDoubtSectionAndTheirClicks() {
        flags().putString("BANNER_TEXT", "Sale").putBoolean("FEATURED_ENABLED", true)
                .putBoolean("MAIN_TILE_ENABLED", true).putString("MAIN_TILE_STYLE", "#FF0000")
                .putString("CONFIG", "{\"basic\":{\"SECONDARY_MAIN_TILE_IN_HOME\":\"1\"}}")
                .putBoolean("TILES_ACTIVE", true).putBoolean("PAYMENT_ENABLED", true)
                .putBoolean("SOCIAL_LINKS_ENABLED", true).commit();
        databinding.FragmentHomeBinding b = start().binding;
        assertEquals("Sale", b.bannerCard.text.getText().toString());
        assertEquals("+911234567890", b.helpNumber.getText().toString());
        assertEquals(View.VISIBLE, b.helpLayout.getVisibility());
        // MAIN_TILE_STYLE #FF0000 is parsed as opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000, b.mainTileLayout.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, b.secondaryMainTileLayout.getVisibility());
        // With these flags the doubt section shows its call layout and hides the form.
        assertEquals(View.VISIBLE, b.doubtLayout.callLayout.root.getVisibility());
        assertEquals(View.GONE, b.doubtLayout.formLayout.getVisibility());

        b.mainTileLayout.performClick();
        started(CourseActivity.class);
        // The more button opens the same course screen as the main tile.
        b.moreButton.performClick();
        started(CourseActivity.class);
        b.secondaryMainTileLayout.performClick();
        started(FreeClassActivity.class);
        // The container opens DoubtActivity with isMyDoubt false, and the submit button opens it
        // with true.
        b.doubtLayout.container.performClick();
        assertFalse(started(DoubtActivity.class).getBooleanExtra("isMyDoubt", true));
        b.doubtLayout.submitButton.performClick();
        assertTrue(started(DoubtActivity.class).getBooleanExtra("isMyDoubt", false));
        b.socialLinksLayout.facebookIcon.performClick();
        assertEquals(MainActivity.FACEBOOK_URL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        b.socialLinksLayout.playStoreIcon.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().startsWith("market://"));
        // The youtubeIcon reads SOCIAL_LINKS when clicked, so a link stored after start is still
        // used.
        app().edit().putString("SOCIAL_LINKS", "[{\"title\":\"You Tube\",\"url\":\"https://y.example\"}]").commit();
        b.socialLinksLayout.youtubeIcon.performClick();
        assertEquals("https://y.example", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void resumeResetsTheFlowKeysAndFetchesFolderCoursesHalfASecondLater() throws Exception {
        // Flow keys left over from an earlier visit.
        app().edit().putString("NEW_COURSE_FILTER", "x").putString("SELECTED_STUDYPASS", "{}")
                .putBoolean("TEST_PASS_FLOW_ON", true).commit();
        ApiServer.post("folder_courses", "{\"courseName\":\"F\"}");
        // Built without start(), so no looper time passes before the checks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Setup alone removes both keys and resets TEST_PASS_FLOW_ON.
        assertFalse(app().contains("NEW_COURSE_FILTER") || app().contains("SELECTED_STUDYPASS"));
        assertFalse(app().getBoolean("TEST_PASS_FLOW_ON", true));
        // At 400 ms the delayed fetch has not run, so the section is still hidden; it shows once
        // the 500 ms delay passes and the response arrives.
        idle(400);
        assertEquals(View.GONE, home.binding.folderCoursesLayout.getVisibility());
        await(() -> home.binding.folderCoursesLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void facebookLinkFollowsTheInstalledAppVersion() {
        Context context = RuntimeEnvironment.getApplication();
        // With the com.facebook.katana package not installed, getFacebookLink returns the plain
        // FACEBOOK_URL.
        assertEquals(MainActivity.FACEBOOK_URL, HomeFragment.getFacebookLink(context));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The link form follows the installed versionCode: 3002850 gives the facewebmodal form and
        // 100 gives the page id form.
        facebook.versionCode = 3002850;
        shadowOf(context.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL, HomeFragment.getFacebookLink(context));
        facebook.versionCode = 100;
        shadowOf(context.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/" + MainActivity.FACEBOOK_PAGE_ID, HomeFragment.getFacebookLink(context));
    }
}
