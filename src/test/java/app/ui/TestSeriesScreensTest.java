/*
 * Tests the test-series screen, the background image screen and SimpleFragment. withSdkStrings
 * swaps Appx.instance for a copy whose Resources answer "set" for three string ids. start clears
 * EventLogger.current and BackgroundExecutors.executor so that the effect of each tap on them can
 * be seen. Tapping start_test is expected to throw because the screen has no testSeriesModel, so
 * the tests check the side effects that come before the throw.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.appx.core.Appx;
import com.appx.core.R;
import com.appx.core.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import analytics.EventLogger;
import config.AppConfig;
import server.ApiServer;
import session.BackgroundExecutors;

@RunWith(RobolectricTestRunner.class)
public class TestSeriesScreensTest extends ScreenTest {
    /** The app as built with the SDK strings set. */
    private void withSdkStrings() {
        Appx real = Appx.instance;
        Resources r = real.getResources();
        Resources sdk = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only these three ids are overridden; every other id falls back to the real
                // resources.
                return id == 2132017681 || id == 2132017690 || id == 2132017682 ? "set" : super.getString(id);
            }
        };
        // Replaces the shared instance for the rest of the test. The instance initialiser attaches
        // the real app as the base context, so every call except getResources goes to it.
        Appx.instance = new Appx() {
            {
                attachBaseContext(real);
            }

            @Override
            public Resources getResources() {
                return sdk;
            }
        };
    }

    private View start() throws Exception {
        EventLogger.current = null;
        BackgroundExecutors.executor = null;
        // Returns the start_test button of a freshly shown test-series screen.
        return show(open(TestSeriesActivity.class)).requireView().findViewById(R.id.start_test);
    }

    private static void assertThrowsUninitialized(View view) {
        Exception e = assertThrows(RuntimeException.class, view::performClick);
        // The failure message must name testSeriesModel, which separates this throw from other
        // runtime errors.
        assertTrue(e.getMessage().contains("testSeriesModel"));
    }

    @Test
    public void startReusesLiveTokenElseInitialises() throws Exception {
        withSdkStrings();
        View start = start();
        // A token with no AUTH_TOKEN_EXPIRES stored is reused: the logger gets it and no executor
        // is created.
        app.edit().putString("AUTH_TOKEN", "tok").commit();
        assertThrowsUninitialized(start);
        assertEquals("tok", EventLogger.current.token);
        assertNull(BackgroundExecutors.executor);
        // With the expiry 1 ms in the past, the token is dropped and the executor is created. The
        // events endpoint then holds two events, since splitting on applicationId gives three
        // parts.
        app.edit().putLong("AUTH_TOKEN_EXPIRES", System.currentTimeMillis() - 1).commit();
        assertThrowsUninitialized(start);
        assertNull(EventLogger.current.token);
        assertNotNull(BackgroundExecutors.executor);
        await(() -> get("events").split("applicationId").length == 3);
    }

    @Test
    public void disabledToastsElseWithoutSdkOnlyThrows() throws Exception {
        // With FEATURE_DISABLED the tap only shows a toast.
        AppConfig.settings().edit().putBoolean("FEATURE_DISABLED", true).commit();
        View start = start();
        start.performClick();
        assertEquals("This option isn't available", ShadowToast.getTextOfLatestToast());
        AppConfig.settings().edit().putBoolean("FEATURE_DISABLED", false).commit();
        assertThrowsUninitialized(start);
        // Without the SDK strings no logger is created before the throw, and test_details fails
        // the same way.
        assertNull(EventLogger.current);
        assertThrowsUninitialized(start.getRootView().findViewById(R.id.test_details));
    }

    @Test
    public void listPagesBy15AndStampsAppStateOrToastsAnErrorPage() throws Exception {
        app.edit().putString("USER_ID", "u7").commit();
        // Twenty titles: the first page holds 15, and scrolling loads the other 5.
        for (int i = 0; i < 20; i++) {
            ApiServer.post("test_titles", "{'title':'Test " + i + "'}");
        }
        TestSeriesFragment f = show(open(TestSeriesActivity.class));
        await(() -> f.recyclerAdapter.items.size() == 15);
        // Each loaded page carries the app state, here the stored USER_ID.
        assertEquals("u7", f.recyclerAdapter.appState.userId);
        // Scrolling to the last loaded row, index 14, triggers the next page.
        f.recycler.scrollToPosition(14);
        await(() -> f.recyclerAdapter.items.size() == 20);
        assertFalse(f.isLoading);
        // A server that answers 500 with an HTML body makes the screen show a toast that starts
        // with HTTP 500.
        AppConfig.settings().edit().putString("API_BASE_URL", dispatch.ActionDispatcherTest.serve(500, "<html>".getBytes())).commit();
        show(open(TestSeriesActivity.class));
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
    }

    @Test
    public void backgroundFromParam3AndSimpleInflates() throws Exception {
        // param3 carries a color resource that becomes the background; with no extra, the
        // background stays null.
        BackgroundImageFragment image = show(open(BackgroundImageActivity.class).putExtra("param3", android.R.color.black));
        assertEquals(Color.BLACK, ((ColorDrawable) image.binding.backgroundImage.getBackground()).getColor());
        assertNull(((BackgroundImageFragment) show(open(BackgroundImageActivity.class))).binding.backgroundImage.getBackground());
        // SimpleFragment inflates a layout whose root is simple_text, with no container or saved
        // state.
        assertEquals(R.id.simple_text, new SimpleFragment().onCreateView(LayoutInflater.from(Appx.instance), null, null).getId());
    }
}
