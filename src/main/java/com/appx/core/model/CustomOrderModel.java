/*
 * Two string fields, an order id and an amount, with no logic of their own.
 */
package com.appx.core.model;

/** An order handed to the checkout. */
public class CustomOrderModel {
    public String orderId;
    public String amount;
}
