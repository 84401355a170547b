/*
 * Holds an SDK token and an application id. Each constructor call replaces the static current
 * reference, so the last logger built is the one others find.
 */
package analytics;

/** The analytics logger of the test-series SDK; the newest one made is the current one. */
public final class EventLogger {
    public static EventLogger current;
    public final String token;
    public final String applicationId;

    public EventLogger(String token, String applicationId) {
        this.token = token;
        this.applicationId = applicationId;
        current = this;
    }
}
