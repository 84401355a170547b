// Stand-in for Remote Config's ConfigRealtimeHttpClient: opens the realtime stream at url, hands its messages and errors to the listener, and retries after a back-off of one minute per failed stream.
package com.google.firebase.remoteconfig.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.n_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ConfigRealtimeHttpClient {
    public static final int[] p = {};
    public final ConfigMetadataClient o;
    public final Clock n = Clock.systemUTC();
    public int c = 8;
    private final URL url;
    private final Executor executor;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public interface Listener {
        void onUpdate(String message);

        void onError(Exception error);
    }

    public ConfigRealtimeHttpClient(ConfigMetadataClient metadata, URL url, Executor executor, Listener listener) {
        o = metadata;
        this.url = url;
        this.executor = executor;
        this.listener = listener;
    }

    public synchronized void a() {
        if (running) {
            return;
        }
        if (n.millis() < backoffEnd()) {
            h();
            return;
        }
        Task<HttpURLConnection> connection = Tasks.call(executor, () -> (HttpURLConnection) url.openConnection());
        connection.continueWithTask(executor, new n_2(0, this, connection));
    }

    public synchronized void i(boolean running) {
        this.running = running;
    }

    public Stream k(HttpURLConnection connection) {
        return new Stream(connection);
    }

    /** Closes the connection; an error response stays open so that f() can still read its message. */
    public static void b(HttpURLConnection connection) {
        if (connection != null && connection.getErrorStream() == null) {
            connection.disconnect();
        }
    }

    public static boolean d(int code) {
        return code == 408 || code == 429 || code >= 500;
    }

    public void l(Date failedAt) {
        int failed = o.a.getInt("realtime_failures", 0) + 1;
        o.e(failed, new Date(failedAt.getTime() + TimeUnit.MINUTES.toMillis(failed)));
    }

    public static String f(InputStream errorStream) {
        try {
            String message = errorStream == null ? "" : read(errorStream);
            if (!message.isEmpty()) {
                return message;
            }
        } catch (IOException ignored) {
        }
        return "Unable to connect to the server. Access is forbidden. HTTP status code: 403";
    }

    public void g(Exception error) {
        listener.onError(error);
    }

    public synchronized void h() {
        if (c > 0) {
            c--;
            handler.postDelayed(this::a, Math.max(0, backoffEnd() - n.millis()));
        } else {
            g(new IOException("Unable to connect to the server. Check your connection and try again."));
        }
    }

    private long backoffEnd() {
        return o.a.getLong("realtime_retry_after", -1);
    }

    static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(ByteStreams.toByteArray(stream), StandardCharsets.UTF_8).trim();
        }
    }

    /** The open stream: c() hands each message line to the listener until the server closes it. */
    public final class Stream {
        private final HttpURLConnection connection;

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void c() throws IOException {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        listener.onUpdate(line);
                    }
                }
            }
        }
    }
}
