/*
 * Gson-filled fields of one plan, as CourseViewModel.getCourseSubscriptions lists them.
 */
package com.appx.core.model;

/** A subscription plan of a course. */
public class CourseSubscriptionModel {
    public String id;
    public String name;
    public String price;
    public String months;
}
