/*
 * Plain subscription data; isPaid is an int flag, read through the snake_case accessor is_paid.
 */
package com.appx.core.model;

/** The user's test pass subscription. */
public class TestPassSubscriptionDataModel {
    public String id;
    public String name;
    public String price;
    public int isPaid;

    public int is_paid() {
        return isPaid;
    }
}
