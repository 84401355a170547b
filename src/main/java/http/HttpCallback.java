/*
 * Declares the two outcomes of an enqueued call, each given the originating call.
 */
package http;

/** Receives the result of an HttpCall on the main thread. */
public interface HttpCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, Throwable error);
}
