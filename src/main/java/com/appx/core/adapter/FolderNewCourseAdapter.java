/*
 * Explore-style folder course cards wired to two listeners: a tap on the card goes to the
 * FolderCourseClickListener, while the optional Details and Buy buttons go to the
 * FolderCourseActionListener's viewDetails and paymentOptions.
 */
package com.appx.core.adapter;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.model.CourseModel;

/** Folder courses in the explore style: a tap opens the folder; with actions, Details and Buy buttons. */
public class FolderNewCourseAdapter extends CourseCardAdapter {
    private final FolderCourseActionListener listener;
    private final boolean showActions;
    private final FolderCourseClickListener clickListener;

    public FolderNewCourseAdapter(FragmentActivity activity, FolderCourseActionListener listener, boolean showActions,
            FolderCourseClickListener clickListener) {
        this.listener = listener;
        this.showActions = showActions;
        this.clickListener = clickListener;
    }

    @Override
    protected void bind(Holder holder, CourseModel course) {
        // The card tap uses clickListener, not listener, so it works even when showActions is off.
        holder.itemView.setOnClickListener(v -> clickListener.folderOnClick(course));
        if (showActions) {
            action(holder.first, "Details", v -> listener.viewDetails(course));
            action(holder.second, "Buy", v -> listener.paymentOptions(course));
        }
    }
}
