/*
 * Reuses CourseAdapter's binding and tap handling with the item_course_card layout.
 */
package com.appx.core.adapter;

import com.appx.core.R;

/** Courses as cards in a grid. */
public class GridCourseAdapter extends CourseAdapter {
    public GridCourseAdapter(FolderCourseClickListener listener) {
        super(listener, R.layout.item_course_card);
    }
}
