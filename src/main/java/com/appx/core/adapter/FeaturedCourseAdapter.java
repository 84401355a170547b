/*
 * Featured course cards: a tap first records the course as selected in the CourseListener, then
 * asks the action listener to view it; with showActions on, Demo and Buy buttons call viewDemo and
 * paymentOptions.
 */
package com.appx.core.adapter;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.model.CourseModel;

import java.util.List;

import listeners.CourseListener;

/** Featured courses: a tap selects the course and views it; with actions, Demo and Buy buttons. */
public class FeaturedCourseAdapter extends CourseCardAdapter {
    private final FolderCourseActionListener listener;
    private final CourseListener courseListener;
    private final boolean showActions;

    public FeaturedCourseAdapter(FragmentActivity activity, FolderCourseActionListener listener, List<CourseModel> courses,
            CourseListener courseListener, boolean showActions) {
        this.listener = listener;
        this.courseListener = courseListener;
        this.showActions = showActions;
        // Goes through setCourseList so the initial list is shown without a separate call.
        setCourseList(courses);
    }

    @Override
    protected void bind(Holder holder, CourseModel course) {
        holder.itemView.setOnClickListener(v -> {
            // The selection is stored before viewCourse runs, so it is already set when viewCourse
            // is called.
            courseListener.setSelectedCourse(course);
            listener.viewCourse(course);
        });
        if (showActions) {
            action(holder.first, "Demo", v -> listener.viewDemo(course));
            action(holder.second, "Buy", v -> listener.paymentOptions(course));
        }
    }
}
