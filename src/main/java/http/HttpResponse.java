/*
 * Holds a status code and its body text, already read in full.
 */
package http;

/** Status code and body text of an answered HttpCall. */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    /**
     * Only 2xx codes count; for example, 204 is successful and 301 is not.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
