package com.google.android.exoplayer2.analytics;

import static dispatch.ActionDispatcherTest.*;
import static org.junit.Assert.*;

import android.content.*;
import android.media.metrics.PlaybackMetrics;
import android.util.Base64;

import com.google.android.gms.tasks.Tasks;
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
public class N2Test implements ConfigRealtimeHttpClient.Listener {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();
    private int stores;

    public void onUpdate(String message) {
        seen.add(message);
    }

    public void onError(Exception error) {
        seen.add(((FirebaseRemoteConfigServerException) error).httpStatusCode + error.getMessage());
    }

    private ConfigMetadataClient metadata() {
        return new ConfigMetadataClient(context.getSharedPreferences("rc" + stores++, 0));
    }

    @Test
    public void thenCase1FetchesAndCase2RecordsTheOutcome() throws Exception {
        ConfigFetchHandler handler = new ConfigFetchHandler(metadata(), serve(200, "{}".getBytes()), Runnable::run);
        SharedPreferences prefs = handler.h.a;
        seen.add(((ConfigContainer) handler.fetchNow(new HashMap<>()).getResult()).configs);
        seen.add(prefs.getInt("last_fetch_status", 0));
        n_2 record = new n_2(2, handler, new Date(5));
        record.then(Tasks.forException(new FirebaseRemoteConfigFetchThrottledException("")));
        seen.add(prefs.getInt("last_fetch_status", 0));
        record.then(Tasks.forException(new Exception()));
        seen.add(prefs.getInt("last_fetch_status", 0));
        prefs.edit().clear().commit();
        record.then(Tasks.forCanceled());
        seen.add(prefs.getAll().size());
        record.then(Tasks.forResult(null));
        seen.add(prefs.getLong("last_fetch_time_in_millis", 0));
        assertEquals(List.of("{}", -1, 2, 1, 0, 5L), seen);
    }

    @Test
    public void realtimeReadsA200StreamReports403AndBacksOffOnRetryableOrNoCode() throws Exception {
        for (int status : new int[]{200, 403, 503, 0}) {
            ConfigRealtimeHttpClient client = new ConfigRealtimeHttpClient(metadata(),
                    new URL(status == 0 ? "http://localhost:1/" : serve(status, "v1\nv2".getBytes())), Runnable::run, this);
            client.a();
            seen.add(client.c + " " + client.o.a.getInt("num_failed_realtime_streams", 0));
        }
        assertEquals(List.of("v1", "v2", "7 0", "403v1\nv2", "8 0", "7 1", "7 1"), seen);
    }

    @Test
    public void onFileReadyFillsTheReceiverThenRunsOnReady() throws Exception {
        FileSource source = new FileSource(context, serve(200, "pdf".getBytes()), "notes.pdf");
        FileReceiver receiver = new FileReceiver();
        receiver.onReady = () -> seen.add(receiver.source == source ? receiver.file.length() : null);
        source.load(receiver);
        await(() -> !seen.isEmpty());
        assertEquals(List.of(3L), seen);
    }

    @Test
    public void bStartsTheAutoLogOnceWhenStateAndFlagAllow() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SubscriptionState on = new SubscriptionState();
        on.autoLogEnabled = true;
        CrashReporter.started = false;
        new n_2(0, on, "app").b();
        config.AppConfig.settings().edit().putBoolean("AUTO_LOG_ENABLED", true).commit();
        new n_2(0, new SubscriptionState(), "app").b();
        assertFalse(CrashReporter.started);
        for (int i = 0; i < 2; i++) {
            new n_2(0, on, "app").b();
            ((ExecutorService) sdk.BackgroundExecutors.getExecutor()).submit(() -> seen.add(Thread.getDefaultUncaughtExceptionHandler())).get();
        }
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNotSame(before, seen.get(0));
        assertSame(seen.get(0), seen.get(1));
    }

    @Test
    public void createTracesTheFactoryAndInvokeForwardsMetadata() {
        assertEquals("rc", new n_2(0, "rc", new Component(c -> ShadowTrace.getCurrentSections().peek())).create(null));
        assertThrows(IllegalStateException.class, () -> new n_2(0, "x", new Component(c -> {
            throw new IllegalStateException();
        })).create(null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime();
        new n_2(0, time, null).invoke((AnalyticsListener) (t, m) -> seen.add(t));
        assertEquals(List.of(time), seen);
    }

    @Test
    public void o2EncodesTwelveRandomBytesAndQ2BuildsApi31Objects() {
        byte[] bytes = new byte[12];
        DefaultPlaybackSessionManager.i.setSeed(7);
        new Random(7).nextBytes(bytes);
        assertEquals(Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP), new o_2().get());
        assertEquals(2, q_2.i(2).build().getTrackType());
        assertEquals(1, q_2.e().setNetworkType(1).build().getNetworkType());
        PlaybackMetrics.Builder metrics = new PlaybackMetrics.Builder();
        q_2.n(metrics, 3);
        assertEquals(3, metrics.build().getDrmType());
    }
}
