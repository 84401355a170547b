/*
 * Sorts notifications ascending by expiryOn; for example, expiries 100 and 200 compare negative,
 * which puts 100 first.
 */
package helpers;

import com.appx.core.model.MarketingNotification;

import java.util.Comparator;

/** Orders marketing notifications by expiry, soonest first. */
public final class MarketingNotificationComparator implements Comparator<MarketingNotification> {
    @Override
    public int compare(MarketingNotification first, MarketingNotification second) {
        // Long.compare cannot overflow the way subtracting two longs and casting the result to int
        // could.
        return Long.compare(first.expiryOn, second.expiryOn);
    }
}
