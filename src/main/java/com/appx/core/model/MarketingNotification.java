/*
 * Plain offer data; expiryOn is a boxed Long, so it stays null until something sets it.
 */
package com.appx.core.model;

/** A marketing notification offering a purchase until expiryOn (epoch millis). */
public class MarketingNotification {
    public String id;
    public PurchaseType type;
    public Long expiryOn;
    public String price;
    public String title;
    public String message;
}
