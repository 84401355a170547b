/*
 * Callback from MarketingNotificationAdapter's Dismiss button, given that card's notification.
 */
package com.appx.core.adapter;

import com.appx.core.model.MarketingNotification;

/** Told when a marketing notification is dismissed. */
public interface MarketingNotificationListener {
    void dismissMarketingNotification(MarketingNotification notification);
}
