/*
 * Builds a request against the configured base URL and runs it either synchronously through
 * execute or in the background through enqueue. enqueue runs execute on one shared worker thread,
 * wraps the response or the IOException in an ActionDispatcher and posts that to the main looper,
 * so the callback never runs on the worker. cancel only sets the CallState flag; a request that is
 * already sending is not interrupted.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import calls.CallWrapper;
import config.AppConfig;
import dispatch.ActionDispatcher;

/** One request to the API server, sent off the main thread; its result reaches the callback on the main thread. */
public final class HttpCall {
    /**
     * A single thread runs every enqueued call in turn, so one slow request delays all later ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final CallState callState = new CallState();
    public final String method;
    public final String url;
    private final byte[] body;
    private final String contentType;

    /** A call to path, relative to the base URL, with an optional JSON body. */
    public HttpCall(String method, String path, String jsonBody) {
        this(method, path, jsonBody == null ? null : jsonBody.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** A POST of raw bytes to path. */
    public HttpCall(String path, byte[] bytes) {
        this("POST", path, bytes, "application/octet-stream");
    }

    private HttpCall(String method, String path, byte[] body, String contentType) {
        this.method = method;
        // Plain concatenation, so path must supply any separator the base URL lacks.
        this.url = AppConfig.getBaseUrl() + path;
        this.body = body;
        this.contentType = contentType;
    }

    public void cancel() {
        callState.cancel();
    }

    public void enqueue(HttpCallback callback) {
        EXECUTOR.execute(() -> {
            ActionDispatcher result;
            try {
                // Exceptions other than IOException are not caught, so for them nothing is posted
                // and the callback is never told.
                result = new ActionDispatcher(new CallWrapper<>(this), callback, execute(), 2);
            } catch (IOException e) {
                result = new ActionDispatcher(new CallWrapper<>(this), callback, e, 3);
            }
            // A new main-looper Handler is made for each call; posting keeps callback delivery on
            // the main thread.
            new Handler(Looper.getMainLooper()).post(result);
        });
    }

    /** Sends the call on the calling thread (never the main thread) and answers the response. */
    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            // With no body, output is never opened and no Content-Type is sent.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up read the error stream, which may be null and then gives an empty
            // body; a 304 reads the normal stream, yet HttpResponse.isSuccessful still reports
            // false.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
            return new HttpResponse(code, text);
        } finally {
            // Runs on both success and exception, and releases the connection after the body has
            // been read fully into memory.
            connection.disconnect();
        }
    }

    /** Whether the call was cancelled; a cancelled call reports "Canceled" instead of its response. */
    public static final class CallState {
        private volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }

        void cancel() {
            canceled = true;
        }
    }
}
