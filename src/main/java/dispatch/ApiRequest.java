/*
 * Identifies a request only by its path string, fixed at construction.
 */
package dispatch;

/** A request to a service endpoint, named by its path. */
public final class ApiRequest {
    public final String path;

    public ApiRequest(String path) {
        this.path = path;
    }
}
