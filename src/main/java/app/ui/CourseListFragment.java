/*
 * Replaces the purchase sheet of CourseFragment with a plan picker. folderOnClick asks
 * CourseViewModel for the course's plans and then either opens the course at once or shows a
 * dialog. The dialog's choice goes to a BoundCallback, which saves the plan and calls openCourse.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.appx.core.activity.FolderCourseTabContentsActivity;
import com.appx.core.model.CourseModel;

import callbacks.BoundCallback;

/**
 * The course list tab. Tapping a course fetches its plans ("course_subscriptions" of its course_id): with
 * plans, the chosen one is kept before the course opens; without, the course opens at once.
 */
public class CourseListFragment extends CourseFragment {
    /**
     * Kept so that BoundCallback.selectedPlan can dismiss it; it is set from show() before any
     * item can be tapped.
     */
    public Dialog planDialog;

    @Override
    public void folderOnClick(CourseModel course) {
        courseViewModel.getCourseSubscriptions(course.id, plans -> {
            if (plans.isEmpty()) {
                openCourse(course);
                return;
            }
            // The labels keep the order of plans, so the tapped index which picks the matching
            // plan; for example, tapping the second label selects plans.get(1).
            String[] names = new String[plans.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = plans.get(i).name + " · " + plans.get(i).price;
            }
            BoundCallback choice = new BoundCallback(0, this, course);
            planDialog = new AlertDialog.Builder(requireContext()).setTitle(course.courseName)
                    .setItems(names, (dialog, which) -> choice.selectedPlan(plans.get(which))).show();
        }, error -> Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /** Opens the course's contents. */
    public void openCourse(CourseModel course) {
        // The course is set on the fragment-scoped view model before the activity starts.
        folderCourseViewModel.setSelectedCourse(course);
        startActivity(new Intent(context, FolderCourseTabContentsActivity.class));
    }
}
