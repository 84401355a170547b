/*
 * Template for course card lists: onBindViewHolder fills the shared thumbnail, name and price,
 * then calls the subclass's bind to attach taps and optional buttons. The list is swapped
 * wholesale and every row redrawn whenever it is set.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.model.CourseModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Base of the home course lists: each card shows a course's thumbnail, name and price; subclasses wire the taps. */
public abstract class CourseCardAdapter extends RecyclerView.Adapter<CourseCardAdapter.Holder> {
    private List<CourseModel> courses = new ArrayList<>();

    public void setCourseList(List<CourseModel> list) {
        // The given list is held, not copied here, so later edits by the caller need another
        // notify to appear.
        courses = list;
        notifyDataSetChanged();
    }

    /**
     * Same as setCourseList; both entry points replace the list and redraw everything.
     */
    public void submitCourses(List<CourseModel> list) {
        setCourseList(list);
    }

    protected abstract void bind(Holder holder, CourseModel course);

    /** Shows the button with the label and tap action. */
    protected static void action(Button button, String label, View.OnClickListener onClick) {
        button.setVisibility(View.VISIBLE);
        button.setText(label);
        button.setOnClickListener(onClick);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseModel course = courses.get(position);
        holder.name.setText(course.courseName);
        holder.price.setText(course.price);
        Glide.with(holder.image).load(course.courseThumbnail).into(holder.image);
        // bind runs after the shared fields are set, so a subclass can override any of them for
        // its own cards.
        bind(holder, course);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /** A course card's views. */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final Button first;
        final Button second;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.courseImage);
            name = view.findViewById(R.id.courseName);
            price = view.findViewById(R.id.coursePrice);
            first = view.findViewById(R.id.courseFirstAction);
            second = view.findViewById(R.id.courseSecondAction);
        }
    }
}
