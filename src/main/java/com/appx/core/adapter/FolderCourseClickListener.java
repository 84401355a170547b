/*
 * Callback that CourseAdapter rows and FolderNewCourseAdapter cards call with the tapped course.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseModel;

/** Told when a folder course is tapped. */
public interface FolderCourseClickListener {
    void folderOnClick(CourseModel courseModel);
}
