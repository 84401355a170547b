// A comparator (kind 11, the only one used): orders marketing notifications by expiry, soonest first.
package androidx.coordinatorlayout.widget;

import com.appx.core.model.MarketingNotification;

import java.util.Comparator;

public final class i implements Comparator<MarketingNotification> {
    public i(int kind) {
    }

    @Override
    public int compare(MarketingNotification first, MarketingNotification second) {
        return Long.compare(first.expiryOn, second.expiryOn);
    }
}
