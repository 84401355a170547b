/*
 * Builds its list view in code and fills a CourseAdapter once from the JSON stored under
 * "MY_COURSES". On a tap, it selects the course in a fragment-scoped FolderCourseViewModel before
 * opening FolderCourseTabContentsActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.FolderCourseTabContentsActivity;
import com.appx.core.adapter.CourseAdapter;
import com.appx.core.model.CourseModel;
import com.appx.core.viewmodel.FolderCourseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The user's courses, as kept in the app preferences ("MY_COURSES"); tapping one opens its contents. */
public class MyCoursesFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // context was set in onAttach, which runs before onCreateView.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        CourseAdapter adapter = new CourseAdapter(course -> {
            new ViewModelProvider(this).get(FolderCourseViewModel.class).setSelectedCourse(course);
            startActivity(new Intent(context, FolderCourseTabContentsActivity.class));
        });
        // A missing key falls back to "[]", which gives an empty list. The TypeToken keeps the
        // element type, so Gson builds CourseModel objects.
        List<CourseModel> courses = new Gson().fromJson(sharedPreferences.getString("MY_COURSES", "[]"), new TypeToken<List<CourseModel>>() {
        }.getType());
        // The stored list is read only here, so later changes to it show after the view is
        // rebuilt.
        adapter.courses.addAll(courses);
        list.setAdapter(adapter);
        return list;
    }
}
