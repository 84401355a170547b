/*
 * Folder course cards whose tap calls viewCourse; with showActions, the first button calls
 * viewDemo and the second paymentOptions.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseModel;

/** Folder courses: a tap views the course; with actions, Demo and Buy buttons. */
public class FolderCourseAdapter extends CourseCardAdapter {
    private final FolderCourseActionListener listener;
    private final boolean showActions;

    public FolderCourseAdapter(FolderCourseActionListener listener, boolean showActions) {
        this.listener = listener;
        this.showActions = showActions;
    }

    @Override
    protected void bind(Holder holder, CourseModel course) {
        holder.itemView.setOnClickListener(v -> listener.viewCourse(course));
        // Without showActions, the buttons are left as the layout inflates them.
        if (showActions) {
            action(holder.first, "Demo", v -> listener.viewDemo(course));
            action(holder.second, "Buy", v -> listener.paymentOptions(course));
        }
    }
}
