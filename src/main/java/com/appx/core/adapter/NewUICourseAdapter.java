/*
 * Same binding and tap handling as CourseAdapter, with the item_course_card layout that
 * GridCourseAdapter also uses.
 */
package com.appx.core.adapter;

import com.appx.core.R;

/** Courses as cards, for the new look. */
public class NewUICourseAdapter extends CourseAdapter {
    public NewUICourseAdapter(FolderCourseClickListener listener) {
        super(listener, R.layout.item_course_card);
    }
}
