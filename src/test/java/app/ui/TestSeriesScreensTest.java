package app.ui;

import static app.ui.CourseScreensTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.appx.core.Appx;
import com.appx.core.R;
import com.appx.core.activity.HostActivity;
import com.appx.core.utils.AppUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import analytics.EventLogger;
import config.AppConfig;
import server.ApiServer;
import session.BackgroundExecutors;

@RunWith(RobolectricTestRunner.class)
public class TestSeriesScreensTest {
    private final Appx real = Appx.instance;
    private ApiServer server;
    private SharedPreferences app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        AppConfig.settings().edit().clear().putString("API_BASE_URL", server.url()).commit();
        app = AppUtils.getAppPreferences(real);
        app.edit().clear().commit();
        EventLogger.current = null;
        BackgroundExecutors.executor = null;
    }

    @After
    public void tearDown() {
        Appx.instance = real;
        server.stop();
    }

    /** The app as built with the three SDK strings given. */
    private void withSdkStrings() {
        Resources base = real.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == 2132017681 || id == 2132017690 || id == 2132017682 ? "set" : super.getString(id);
            }
        };
        Appx.instance = new Appx() {
            {
                attachBaseContext(real);
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private TestSeriesFragment show() {
        TestSeriesFragment f = new TestSeriesFragment();
        HostActivity.show(f);
        return f;
    }

    private static void assertThrowsUninitialized(View view) {
        Exception e = assertThrows(RuntimeException.class, view::performClick);
        assertEquals("lateinit property testSeriesModel has not been initialized", e.getMessage());
    }

    @Test
    public void startWithFeatureDisabledOnlyToasts() {
        AppConfig.settings().edit().putBoolean("FEATURE_DISABLED", true).commit();
        withSdkStrings();
        show().requireView().findViewById(R.id.start_test).performClick();
        assertEquals("This option isn't available", ShadowToast.getTextOfLatestToast());
        assertNull(EventLogger.current);
    }

    @Test
    public void startReusesALiveTokenElseInitialisesThenTracksAndThrows() throws Exception {
        withSdkStrings();
        View start = show().requireView().findViewById(R.id.start_test);
        app.edit().putString("AUTH_TOKEN", "tok").commit();
        assertThrowsUninitialized(start);
        assertEquals("tok", EventLogger.current.token);
        assertNull(BackgroundExecutors.executor);
        app.edit().putLong("AUTH_TOKEN_EXPIRES", System.currentTimeMillis() - 1).commit();
        assertThrowsUninitialized(start);
        assertNull(EventLogger.current.token);
        assertEquals(real.getPackageName(), EventLogger.current.applicationId);
        assertNotNull(BackgroundExecutors.executor);
        await(() -> CourseScreensTest.get(server, "events").split("applicationId").length == 3);
    }

    @Test
    public void withoutSdkStringsStartAndDetailsOnlyThrow() {
        View root = show().requireView();
        assertThrowsUninitialized(root.findViewById(R.id.start_test));
        assertNull(EventLogger.current);
        assertThrowsUninitialized(root.findViewById(R.id.test_details));
    }

    @Test
    public void listShowsFifteenThenTheLastPartialPageAndStampsTheAppState() throws Exception {
        app.edit().putString("USER_ID", "u7").commit();
        for (int i = 0; i < 20; i++) {
            ApiServer.post("test_titles", "{'title':'Test " + i + "'}");
        }
        TestSeriesFragment f = show();
        await(() -> f.recyclerAdapter.items.size() == 15);
        assertEquals("u7", f.recyclerAdapter.appState.userId);
        f.recycler.scrollToPosition(14);
        await(() -> f.recyclerAdapter.items.size() == 20);
        assertFalse(f.isLoading);
        assertFalse(f.recyclerAdapter.items.contains(null));
    }

    @Test
    public void backgroundImageComesFromParam3AndSimpleFragmentInflates() {
        Bundle args = new Bundle();
        args.putInt("param3", android.R.color.black);
        BackgroundImageFragment withArgs = new BackgroundImageFragment();
        withArgs.setArguments(args);
        HostActivity.show(withArgs);
        assertEquals(Color.BLACK, ((ColorDrawable) withArgs.binding.backgroundImage.getBackground()).getColor());
        BackgroundImageFragment without = new BackgroundImageFragment();
        HostActivity.show(without);
        assertNull(without.binding.backgroundImage.getBackground());
        SimpleFragment simple = new SimpleFragment();
        HostActivity.show(simple);
        assertEquals(R.id.simple_text, simple.requireView().getId());
        assertEquals(R.id.simple_text, simple.onCreateView(LayoutInflater.from(real), null, null).getId());
    }
}
