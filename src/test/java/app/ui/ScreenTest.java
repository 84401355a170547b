/*
 * Shared base for the screen tests. Before each test it starts an ApiServer on a free port, points
 * API_BASE_URL at it and keeps the app preferences in app. Subclasses build screens with open and
 * show, read server state with get, and wait on background work with await.
 */
package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.appx.core.Appx;
import com.appx.core.R;
import com.appx.core.activity.MainActivity;
import com.appx.core.utils.AppUtils;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import config.AppConfig;
import server.ApiServer;

/** Base of the screen tests: a fresh API server that the app calls. */
public abstract class ScreenTest {
    ApiServer server;
    SharedPreferences app;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        AppConfig.settings().edit().putString("API_BASE_URL", server.url()).commit();
        app = AppUtils.getAppPreferences(Appx.instance);
    }

    /**
     * Polls up to 300 rounds of a 10 ms sleep plus 20 ms of looper time, then asserts once more. A
     * Callable lets the check throw, for example an IOException from get.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }

    /**
     * Reads the whole body at path on this test's server and decodes it with the platform default
     * charset.
     */
    String get(String path) throws IOException {
        return new String(new URL(server.url() + path).openStream().readAllBytes());
    }

    static Intent open(Class<? extends MainActivity> screen) {
        return new Intent(Appx.instance, screen);
    }

    /** Starts the app's screen that the intent names and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T show(Intent intent) throws ClassNotFoundException {
        // The intent's class must extend MainActivity, or asSubclass throws ClassCastException;
        // the fragment is taken from main_container after setup.
        Class<? extends MainActivity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        return (T) Robolectric.buildActivity(screen, intent).setup().get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
