/*
 * Tests BoundCallback in its several roles, along with the config, file and analytics helpers
 * around it. Each outcome is added to seen, and the whole list is compared at the end. The test
 * class is itself the realtime client's listener, so updates and error messages land in seen in
 * the order they arrive. serve from ActionDispatcherTest is given a status and body and returns
 * the address that answers with them.
 */
package callbacks;

import static dispatch.ActionDispatcherTest.*;
import static org.junit.Assert.*;

import android.content.*;

import com.google.android.exoplayer2.analytics.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.components.Component;
import com.google.firebase.remoteconfig.*;
import com.google.firebase.remoteconfig.internal.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTrace;

import java.net.URL;
import java.util.*;
import java.util.concurrent.ExecutorService;

import files.*;
import reporting.CrashReporter;
import settings.SubscriptionState;

@RunWith(RobolectricTestRunner.class)
public class BoundCallbackTest implements ConfigRealtimeHttpClient.Listener {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    public void onUpdate(String message) {
        seen.add(message);
    }

    public void onError(Exception error) {
        seen.add(error.getMessage());
    }

    @Test
    public void thenFetchesAndRecords() throws Exception {
        var handler = new ConfigFetchHandler(new ConfigMetadataClient(app.getSharedPreferences("f", 0)), serve(200, "{}".getBytes()), Runnable::run);
        var prefs = handler.metadataClient.preferences;
        // A successful fetch yields an empty configs map; joined with last_fetch_status it gives
        // "{}-1", the first expected entry.
        seen.add(((ConfigContainer) ((Task<?>) new BoundCallback(1, handler, new HashMap<>()).then(Tasks.forResult(null))).getResult()).configs + prefs.getInt("last_fetch_status", 0));
        // Each task runs against cleared preferences: throttling stores status 2, any other
        // failure 1, cancellation nothing, and success -1 with the Date's 5 ms as the fetch time.
        for (Task<?> task : List.of(Tasks.forException(new FirebaseRemoteConfigFetchThrottledException("")),
                Tasks.forException(new Exception()), Tasks.forCanceled(), Tasks.forResult(null))) {
            prefs.edit().clear().commit();
            new BoundCallback(2, handler, new Date(5)).then(task);
            seen.add(new TreeMap<>(prefs.getAll()).toString());
        }
        assertEquals(List.of("{}-1", "{last_fetch_status=2}", "{last_fetch_status=1}", "{}",
                "{last_fetch_status=-1, last_fetch_time_in_millis=5}"), seen);
    }

    @Test
    public void realtimeBranches() throws Exception {
        // Status 0 uses localhost port 1 so that the connection fails.
        for (int status : new int[]{200, 403, 503, 0}) {
            var client = new ConfigRealtimeHttpClient(new ConfigMetadataClient(app.getSharedPreferences("r" + status, 0)),
                    new URL(status == 0 ? "http://localhost:1/" : serve(status, "v1\nv2".getBytes())), Runnable::run, this);
            client.beginRealtimeHttpStream();
            seen.add(client.retriesRemaining + " " + client.metadataClient.preferences.getInt("realtime_failures", 0));
        }
        // 200 delivers v1 and v2 as two updates and leaves 7 retries. 403 reports the body as one
        // error and keeps 8. 503 and the failed connection each leave 7 and count one realtime
        // failure.
        assertEquals(List.of("v1", "v2", "7 0", "v1\nv2", "8 0", "7 1", "7 1"), seen);
    }

    @Test
    public void onFileReadyFillsTheReceiver() throws Exception {
        var source = new FileSource(app, serve(200, "pdf".getBytes()), "notes.pdf");
        var receiver = new FileReceiver();
        // Records the file length only if the receiver was filled from this source, so 3L means
        // the three-byte body was written.
        receiver.onReady = () -> seen.add(receiver.source == source ? receiver.file.length() : null);
        source.load(receiver);
        await(() -> !seen.isEmpty());
        assertEquals(List.of(3L), seen);
    }

    @Test
    public void startAutoLogStartsItOnce() throws Exception {
        // Resets the started flag so that only this test's starts are seen.
        CrashReporter.started = false;
        var on = new SubscriptionState();
        on.autoLogEnabled = true;
        // Auto log enabled on the state alone, or later in the settings alone, does not start the
        // reporter, so false is recorded.
        new BoundCallback(0, on, "app").startAutoLog();
        config.AppConfig.settings().edit().putBoolean("AUTO_LOG_ENABLED", true).commit();
        new BoundCallback(0, new SubscriptionState(), "app").startAutoLog();
        seen.add(CrashReporter.started);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // With both enabled, the first call installs a new default handler on the executor thread
        // and the second does not, giving true then false. The handler is put back after each
        // round.
        for (int i = 0; i < 2; i++) {
            new BoundCallback(0, on, "app").startAutoLog();
            ((ExecutorService) sdk.BackgroundExecutors.getExecutor()).submit(() -> seen.add(Thread.getDefaultUncaughtExceptionHandler() != before)).get();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(false, true, false), seen);
    }

    @Test
    public void createAndInvoke() {
        // create returns the bound value "rc" and leaves no trace section open.
        assertEquals("rc", new BoundCallback(0, "rc", new Component(c -> ShadowTrace.getCurrentSections().peek())).create(null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        var time = new AnalyticsListener.EventTime();
        // invoke passes the bound EventTime on to the listener.
        new BoundCallback(0, time, null).invoke((AnalyticsListener) (t, m) -> seen.add(t));
        assertEquals(List.of(time), seen);
    }

    @Test
    public void sessionIdsAndApi31Builders() {
        // Session ids are 16 characters from the URL-safe Base64 alphabet.
        assertTrue(new SessionIdSupplier().get().toString().matches("[A-Za-z0-9_-]{16}"));
        // The Api31 builders keep the given track and network types.
        assertEquals(2, Api31.newTrackChangeEventBuilder(2).build().getTrackType());
        assertEquals(1, Api31.newNetworkEventBuilder().setNetworkType(1).build().getNetworkType());
    }
}
