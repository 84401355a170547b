/*
 * Binds courses to rows inflated from a layout chosen at construction, so subclasses reuse the
 * binding with a different layout whose view ids match. The course list is public and mutable;
 * callers fill it and must notify the adapter themselves.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/** Courses as list rows; tapping one hands it to the listener. */
public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CourseModel> courses = new ArrayList<>();
    private final FolderCourseClickListener listener;
    private final int itemLayout;

    public CourseAdapter(FolderCourseClickListener listener) {
        this(listener, R.layout.item_course);
    }

    /**
     * Package-private so only subclasses here pick the layout, which must contain course_name and
     * course_price TextViews, or binding throws.
     */
    CourseAdapter(FolderCourseClickListener listener, int itemLayout) {
        this.listener = listener;
        this.itemLayout = itemLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; the row's views are
        // looked up by id on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseModel course = courses.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.course_name)).setText(course.courseName);
        ((TextView) item.findViewById(R.id.course_price)).setText(course.price);
        // The lambda captures this row's course, so a recycled view gets a fresh listener pointing
        // at its new course on each bind.
        item.setOnClickListener(v -> listener.folderOnClick(course));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
