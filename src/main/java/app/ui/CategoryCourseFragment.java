/*
 * Shows an exam category name, passed through the fragment arguments so that it survives
 * recreation.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** The page of one stacked exam category: it shows the category's name. */
public class CategoryCourseFragment extends SimpleFragment {
    /**
     * The framework recreates fragments through this no-argument constructor and restores the
     * saved arguments.
     */
    public CategoryCourseFragment() {
    }

    public CategoryCourseFragment(String examCategory) {
        Bundle args = new Bundle();
        args.putString("examCategory", examCategory);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The cast below requires the root view from SimpleFragment to be a TextView.
        super.onViewCreated(view, bundle);
        ((TextView) view).setText(getArguments().getString("examCategory"));
    }
}
