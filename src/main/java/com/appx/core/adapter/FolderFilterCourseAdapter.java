/*
 * Course cards for a filter row, with no buttons; each tap passes its course to openFolderCourse.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseModel;

/** Courses of a folder filter row: a tap opens the folder course. */
public class FolderFilterCourseAdapter extends CourseCardAdapter {
    private final FolderFilterCourseListener listener;

    public FolderFilterCourseAdapter(FolderFilterCourseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(Holder holder, CourseModel course) {
        // The listener fixed at construction must not be null, or the tap throws.
        holder.itemView.setOnClickListener(v -> listener.openFolderCourse(course));
    }
}
