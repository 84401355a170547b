package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.appx.core.activity.FolderCourseTabContentsActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseSubscriptionModel;
import com.google.android.exoplayer2.analytics.n_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

/**
 * The course list tab. Tapping a course fetches its plans ("course_subscriptions" of its course_id): with
 * plans, the chosen one is kept before the course opens; without, the course opens at once.
 */
public class CourseListFragment extends CourseFragment {
    public Dialog planDialog;

    @Override
    public void folderOnClick(CourseModel course) {
        new HttpCall("GET", "course_subscriptions?course_id=" + course.id, null).enqueue(new HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                List<CourseSubscriptionModel> plans = new Gson().fromJson(response.body, new TypeToken<List<CourseSubscriptionModel>>() {
                }.getType());
                if (plans.isEmpty()) {
                    openCourse(course);
                    return;
                }
                String[] names = new String[plans.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = plans.get(i).name + " · " + plans.get(i).price;
                }
                n_2 choice = new n_2(0, CourseListFragment.this, course);
                planDialog = new AlertDialog.Builder(requireContext()).setTitle(course.courseName)
                        .setItems(names, (dialog, which) -> choice.selectedPlan(plans.get(which))).show();
            }

            @Override
            public void onFailure(HttpCall call, Throwable error) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Opens the course's contents. */
    public void openCourse(CourseModel course) {
        folderCourseViewModel.setSelectedCourse(course);
        m1(new Intent(context, FolderCourseTabContentsActivity.class));
    }
}
