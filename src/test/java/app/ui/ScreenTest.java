package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.appx.core.Appx;
import com.appx.core.activity.HostActivity;
import com.appx.core.utils.AppUtils;

import org.junit.After;
import org.junit.Before;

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

    @After
    public void stopServer() {
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }

    String get(String path) throws IOException {
        return new String(new URL(server.url() + path).openStream().readAllBytes());
    }

    static <T extends BaseFragment> T show(T f, Bundle args) {
        f.setArguments(args);
        HostActivity.show(f);
        return f;
    }
}
