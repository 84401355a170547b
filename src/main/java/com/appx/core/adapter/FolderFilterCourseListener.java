/*
 * Callback that FolderFilterCourseAdapter calls with the tapped course.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseModel;

/** Told when a course of a folder filter row is tapped. */
public interface FolderFilterCourseListener {
    void openFolderCourse(CourseModel courseModel);
}
