// Stand-in for Remote Config's ConfigRealtimeHttpClient: opens the realtime stream at url, hands its messages and errors to the listener, and retries after a back-off of one minute per failed stream.
package com.google.firebase.remoteconfig.internal;

import callbacks.BoundCallback;
import android.os.Handler;
import android.os.Looper;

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
    public final ConfigMetadataClient metadataClient;
    public final Clock clock = Clock.systemUTC();
    public int retriesRemaining = 8;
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
        metadataClient = metadata;
        this.url = url;
        this.executor = executor;
        this.listener = listener;
    }

    public synchronized void beginRealtimeHttpStream() {
        if (running) {
            return;
        }
        if (clock.millis() < backoffEnd()) {
            retryHttpConnectionWhenBackoffEnds();
            return;
        }
        // Opens url with no headers or request body; the real client posts project and template
        // details to the realtime endpoint.
        Task<HttpURLConnection> connection = Tasks.call(executor, () -> (HttpURLConnection) url.openConnection());
        connection.continueWithTask(executor, new BoundCallback(0, this, connection));
    }

    public synchronized void setIsHttpConnectionRunning(boolean running) {
        this.running = running;
    }

    public Stream startAutoRefresh(HttpURLConnection connection) {
        return new Stream(connection);
    }

    /** Closes the connection; an error response stays open so that parseForbiddenErrorResponseMessage can still read its message. */
    public static void closeRealtimeHttpStream(HttpURLConnection connection) {
        if (connection != null && connection.getErrorStream() == null) {
            connection.disconnect();
        }
    }

    public static boolean isStatusCodeRetryable(int code) {
        // Every 5xx status retries here; among those the real client retries only 502, 503 and
        // 504.
        return code == 408 || code == 429 || code >= 500;
    }

    public void updateBackoffMetadata(Date failedAt) {
        int failed = metadataClient.preferences.getInt("realtime_failures", 0) + 1;
        // One more minute per failure, so a third failure at time t ends at t plus 3 min; the real
        // client draws a randomized, exponentially growing delay.
        metadataClient.setRealtimeBackoffMetadata(failed, new Date(failedAt.getTime() + TimeUnit.MINUTES.toMillis(failed)));
    }

    public static String parseForbiddenErrorResponseMessage(InputStream errorStream) {
        try {
            String message = errorStream == null ? "" : read(errorStream);
            if (!message.isEmpty()) {
                return message;
            }
        } catch (IOException ignored) {
        }
        return "Unable to connect to the server. Access is forbidden. HTTP status code: 403";
    }

    public void propagateErrors(Exception error) {
        listener.onError(error);
    }

    public synchronized void retryHttpConnectionWhenBackoffEnds() {
        if (retriesRemaining > 0) {
            retriesRemaining--;
            handler.postDelayed(this::beginRealtimeHttpStream, Math.max(0, backoffEnd() - clock.millis()));
        } else {
            propagateErrors(new IOException("Unable to connect to the server. Check your connection and try again."));
        }
    }

    private long backoffEnd() {
        return metadataClient.preferences.getLong("realtime_retry_after", -1);
    }

    static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(ByteStreams.toByteArray(stream), StandardCharsets.UTF_8).trim();
        }
    }

    /** The open stream: listenForNotifications() hands each message line to the listener until the server closes it. */
    public final class Stream {
        private final HttpURLConnection connection;

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void listenForNotifications() throws IOException {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        // Raw lines reach the listener; the real auto-fetch parses each message
                        // for a template version and fetches the newer config.
                        listener.onUpdate(line);
                    }
                }
            }
        }
    }
}
