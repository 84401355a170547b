/*
 * Callbacks from course cards: FolderCourseAdapter and FeaturedCourseAdapter use view, demo and
 * payment; FolderNewCourseAdapter uses details and payment.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseModel;

/** Actions offered on a folder course card. */
public interface FolderCourseActionListener {
    void paymentOptions(CourseModel model);

    void viewCourse(CourseModel model);

    void viewDemo(CourseModel course);

    void viewDetails(CourseModel model);
}
