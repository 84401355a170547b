/*
 * Drives ActionDispatcher, a runnable built from three arguments and a case number that picks the
 * action run performs, together with FileDownloadTask and the admin chat view holders. The test
 * object is itself the ApiClient, ServiceClient and FileReadyListener handed in, so every callback
 * appends a short marker to seen. Each test ends by comparing seen with the expected sequence.
 * serve gives a one-response HTTP server on localhost, and await polls while idling the main
 * looper for work that finishes on another thread or a later looper turn.
 */
package dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.*;

import com.appx.core.activity.*;
import com.appx.core.model.*;
import com.appx.core.utils.*;
import com.facebook.*;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.audio.*;
import com.google.android.exoplayer2.decoder.*;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.source.*;
import com.google.android.exoplayer2.ui.*;
import com.google.android.exoplayer2.video.*;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.*;
import com.google.firebase.perf.session.*;
import com.google.firebase.perf.transport.*;
import com.google.firebase.perf.v1.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest implements ApiClient, ServiceClient, files.FileReadyListener {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Markers from callbacks and test steps, in arrival order; the assertions compare it whole, so
     * any extra or missing callback fails.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * Counts finished downloads, success or failure; download waits for it to grow by one.
     */
    private int ends;
    /**
     * When set, processExtras throws it, sending cases 0 and 1 down their error paths.
     */
    private FacebookException failure;

    /** Serves status and body on localhost. */
    public static String serve(int status, byte[] body) throws IOException {
        // Port 0 lets the system choose a free port, which is read back for the URL.
        var server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets the same status and the full body, with the body length sent as content
        // length.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each round so
        // handler-posted callbacks run.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public void processExtras(ApiRequest r, Bundle b) {
        if (failure != null) throw failure;
    }

    public void onComplete(ApiRequest r, Bundle b, FacebookException e) {
        seen.add(b != null ? "done" : e.getMessage());
    }

    public void onSuccess(ApiRequest r, Bundle b) {
        seen.add("ok");
    }

    public void onError(ApiRequest r, String type, String message, String code) {
        // The parts are simply concatenated, so a null type or code shows as the text null.
        seen.add(type + message + code);
    }

    public void onFileReady(File file, String url) {
        seen.add(file.getName() + file.length() + url);
        ends++;
    }

    public void onProgress(int bytes, int total) {
        // Progress in whole units of 10240 bytes: 153600 bytes read gives 15/409600.
        seen.add(bytes / 10240 + "/" + total);
    }

    public void onFailure(Exception error) {
        // Only whether the failure is an IOException is kept.
        seen.add(error instanceof IOException);
        ends++;
    }

    @Test
    public void cases0And1() {
        // Each failure setting runs case 0 then case 1. With none, onComplete with a bundle gives
        // done, then onSuccess gives ok. With a plain exception, case 0 records its message bad,
        // then onError with only the message gives nullbadnull. With a service exception, case 0
        // records its message x, then onError from the service error gives type OAuth, message
        // expired, code 190.
        for (FacebookException e : new FacebookException[]{null, new FacebookException("bad"),
                new FacebookServiceException(new errors.ServiceError("OAuth", 190, "expired"), "x")}) {
            failure = e;
            for (int c = 0; c < 2; c++) {
                new ActionDispatcher(this, new ApiRequest("me"), new Bundle(), c).run();
            }
        }
        assertEquals(List.of("done", "ok", "bad", "nullbadnull", "x", "OAuthexpired190"), seen);
    }

    @Test
    public void cases4And5() {
        var container = new FrameLayout(app);
        var view = new View(app);
        container.addView(view);
        // An operation whose final state is GONE, listed as awaiting.
        var op = new EffectOperation(View.GONE, view);
        var awaiting = new ArrayList<>(List.of(op));
        // The first run hides the view. After it is made visible again, the second run with the
        // same list and operation leaves it VISIBLE, so the state is applied only once.
        new ActionDispatcher(awaiting, op, null, 4).run();
        seen.add(view.getVisibility());
        view.setVisibility(View.VISIBLE);
        new ActionDispatcher(awaiting, op, null, 4).run();
        seen.add(view.getVisibility());
        // Removing a view in transition keeps it as a disappearing child still attached to its
        // parent until endViewTransition. The completion callback records the parent, and the
        // expected null shows case 5 ended the transition before completing.
        container.startViewTransition(view);
        container.removeView(view);
        new ActionDispatcher(new EffectsController(container), view, new EffectAnimationInfo(() -> seen.add(view.getParent())), 5).run();
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, null), seen);
    }

    @Test
    public void cases14And15() {
        var message = new AUUIChatModel();
        message.url = "v.mp4";
        var view = new PlayerView(app);
        // The player's state changes only on a later main-looper turn, hence the idle after each
        // showVideo.
        new AdminChatIncomingMessageViewHolder(view).showVideo(message);
        shadowOf(Looper.getMainLooper()).idle();
        var player = (ExoPlayer) view.getPlayer();
        seen.addAll(List.of(player.playlist.get(0).uri, player.state, player.listeners.get(0).getClass()));
        // The same view then holds a player whose first listener is the outgoing kind; both
        // listeners log the state number, 3 for READY, under the AdminChat tag.
        new AdminChatOutgoingMessageViewHolder(view).showVideo(message);
        shadowOf(Looper.getMainLooper()).idle();
        seen.add(((ExoPlayer) view.getPlayer()).listeners.get(0).getClass());
        ShadowLog.getLogsForTag("AdminChat").forEach(log -> seen.add(log.msg));
        assertEquals(List.of("v.mp4", Player.STATE_READY, PlayerEventListener.class, OutgoingPlayerEventListener.class,
                "Incoming video state 3", "Outgoing video state 3"), seen);
    }

    @Test
    public void cases18To21() {
        var format = new Format();
        var reuse = new DecoderReuseEvaluation();
        var period = new MediaSource.MediaPeriodId();
        // Each case hands the event to the listener its dispatcher holds. Case 18 passes the
        // format, 19 the dispatcher's window index 2 and period id, 20 its window index 3, and 21
        // the reuse evaluation. Each lambda records just the part that proves it.
        new ActionDispatcher(new AudioRendererEventListener.EventDispatcher((f, e) -> seen.add(f)), format, reuse, 18).run();
        new ActionDispatcher(new DrmSessionEventListener.EventDispatcher(2, period), (DrmSessionEventListener) (w, p, e) -> seen.addAll(List.of(w, p)), new Exception(), 19).run();
        new ActionDispatcher(new MediaSourceEventListener.EventDispatcher(3, period), (MediaSourceEventListener) (w, p, d) -> seen.add(w), new MediaLoadData(), 20).run();
        new ActionDispatcher(new VideoRendererEventListener.EventDispatcher((f, e) -> seen.add(e)), format, reuse, 21).run();
        assertEquals(List.of(format, 2, period, 3, reuse), seen);
    }

    @Test
    public void cases7And22To27AndDefault() {
        var activity = Robolectric.buildActivity(DynamicLinksActivity.class).setup().get();
        new ActionDispatcher(activity, "Join", "img", 7).run();
        // Case 7 starts an activity whose intent carries another under EXTRA_INTENT; that inner
        // intent's text is the two strings joined by a newline.
        seen.add(shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        var page = new Intent();
        // The completion runnable records the next started activity; Intent does not override
        // equals, so the assertion requires the very page intent handed in.
        new ActionDispatcher(new com.google.androidbrowserhelper.trusted.TwaLauncher(activity), new browser.WebLaunchResult(page),
                (CompletionRunnable) () -> seen.add(shadowOf(activity).getNextStartedActivity()), 22).run();
        var ok = new TaskCompletionSource<>();
        // A direct executor runs the callable at once, so the source is settled when run returns.
        // The callable's task result ok is copied across, and a thrown exception becomes the
        // task's exception.
        new ActionDispatcher((Callable<?>) () -> Tasks.forResult("ok"), (Executor) Runnable::run, ok, 23).run();
        seen.add(ok.getTask().getResult());
        var thrown = new TaskCompletionSource<>();
        new ActionDispatcher((Callable<?>) () -> {
            throw new Exception("thrown");
        }, (Executor) Runnable::run, thrown, 23).run();
        seen.add(thrown.getTask().getException().getMessage());
        var sessions = new SessionManager();
        var session = new PerfSession();
        // Case 24 stores the session on the manager, read back at the end as sessions.perfSession.
        new ActionDispatcher(sessions, app, session, 24).run();
        var transport = new TransportManager();
        Object[] metrics = {new GaugeMetric(), new TraceMetric(), new NetworkRequestMetric()};
        for (int c = 25; c <= 27; c++) {
            // Cases 25 to 27 log a gauge, trace and network metric in that order; each lands in
            // transport.logged wrapped in a PerfMetric under the matching field.
            new ActionDispatcher(transport, metrics[c - 25], ApplicationProcessState.BACKGROUND, c).run();
        }
        // Case 28 passes the name firebase to the consumer.
        new ActionDispatcher((BiConsumer<String, Object>) (name, c) -> seen.add(name), "firebase",
                new com.google.firebase.remoteconfig.internal.ConfigContainer("{}"), 28).run();
        List<PerfMetric> sent = transport.logged;
        seen.addAll(List.of(sent.get(0).gaugeMetric, sent.get(1).traceMetric, sent.get(2).networkRequestMetric, sessions.perfSession));
        assertEquals(List.of("Join\nimg", page, "ok", "thrown", "firebase", metrics[0], metrics[1], metrics[2], session), seen);
    }

    private void download(String name, String url) throws Exception {
        int before = ends;
        // Callbacks go through a main-looper handler, so await's idling is what delivers them.
        new download.FileDownloadTask(app, new Handler(Looper.getMainLooper()), this).start(name, url);
        await(() -> ends > before);
    }

    @Test
    public void cases16And17() throws Exception {
        // 409600 bytes, so progress passes 15 and 30 units of 10240 before the end.
        String url = serve(200, new byte[409600]);
        download("a.mp4", url);
        // The same name and URL again reports the ready file with no progress markers. The refused
        // URL ends in an IOException failure with no file left behind.
        download("a.mp4", url);
        download("b.mp4", "http://localhost:1/");
        String ready = "a.mp4409600" + url;
        assertEquals(List.of("15/409600", "30/409600", ready, ready, true), seen);
        assertFalse(new File(app.getFilesDir(), "b.mp4").exists());
    }

    @Test
    public void cases6To13() throws Exception {
        // Seven QualityDownloadActivity screens take cases 6 and 8 to 13. Index 0 is case 6 and
        // index s is s + 7, so case 7, tested above on DynamicLinksActivity, is skipped.
        Class<?>[] screens = {CoreYoutubePlayer2Activity.class, NewStreamingActivity.class, PlayerRecordYoutube2Activity.class,
                StreamingActivity.class, VideoDownloadActivity.class, WebViewPlayerActivity.class, WebViewPlayerActivityNew.class};
        String url = serve(200, new byte[409600]);
        for (int s = 0; s < 7; s++) {
            var screen = Robolectric.buildActivity(screens[s].asSubclass(QualityDownloadActivity.class)).setup().get();
            String title = "L" + s;
            // Screens 2, 5 and 6 take the title first and the screen second; the others take them
            // the other way round.
            boolean first = s == 2 || s > 4;
            new ActionDispatcher(first ? title : screen, first ? screen : title,
                    new VideoDownloadQuality("720p", url), s == 0 ? 6 : s + 7).run();
            // Each download is named title_720p.mp4, for example L3_720p.mp4 for case 10, and
            // holds the full 409600 bytes.
            await(() -> screen.downloadedFile != null);
            assertEquals(title + "_720p.mp4" + 409600, screen.downloadedFile.getName() + screen.downloadedFile.length());
        }
    }
}
