/*
 * Plain holder of a discount's id and title; it has no behaviour.
 */
package com.appx.core.model;

/** A coupon discount. */
public class DiscountModel {
    public String id;
    public String title;
}
