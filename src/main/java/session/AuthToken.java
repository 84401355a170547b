/*
 * An immutable pair of an SDK token and its expiry Date; defaultExpiry holds the largest
 * representable millisecond time, later than any real clock reading, for tokens stored without a
 * date.
 */
package session;

import java.util.Date;

/** An API token of the test-series SDK and the time it stops being valid. */
public final class AuthToken {
    /** Expiry of a stored token saved without one: it does not expire. */
    public static final Date defaultExpiry = new Date(Long.MAX_VALUE);
    public final String token;
    public final Date expires;

    public AuthToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }
}
