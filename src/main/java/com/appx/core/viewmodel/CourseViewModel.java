/*
 * Wraps the course endpoints around ApiViewModel's send and get. Some results go straight to
 * listener callbacks, while others are cached as JSON in the app preferences. The stacked fetches
 * URL-encode their parameters and turn a failure into an empty-list or no-connection callback.
 */
package com.appx.core.viewmodel;

import android.net.Uri;

import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseSubscriptionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import http.HttpCall;
import listener.StackedCategoriesListener;
import listeners.CourseListener;
import listeners.FeaturedCourseListener;

/** Courses: categories, a study pass's categories and courses, featured courses, and the selected course. */
public class CourseViewModel extends ApiViewModel {

    public boolean isMyCoursePresent() {
        // Reads the cached MY_COURSES list; a missing key reads as empty, which gives false.
        return !readList("MY_COURSES", Object.class).isEmpty();
    }

    /** Fetches the categories into the app preferences ("CATEGORIES"). */
    public void fetchCategories() {
        get("categories", listOf(Object.class), (List<Object> list) -> save("CATEGORIES", list));
    }

    /** A failure loads no categories, so the listener still finishes its tabs. */
    public void fetchStackedCategories(String apiUrl, StackedCategoriesListener listener) {
        // Uri.encode escapes & and =, so an apiUrl with its own query string stays a single
        // parameter.
        send(new HttpCall("GET", "stacked_categories?api_url=" + Uri.encode(apiUrl), null),
                listOf(CourseCategoryItem.class), listener::onStackedCategoriesLoaded,
                e -> listener.onStackedCategoriesLoaded(new ArrayList<>()));
    }

    public void fetchStackedCourses(CourseListener listener, String apiUrl, String courseId) {
        // Any failure, HTTP or parse, shows the no-connection layout instead of an empty list.
        send(new HttpCall("GET", "stacked_courses?api_url=" + Uri.encode(apiUrl) + "&course_id=" + Uri.encode(courseId), null),
                listOf(CourseModel.class), listener::setCourses, e -> listener.setLayoutForNoConnection());
    }

    /** The plans of a course ("course_subscriptions"); a failure goes to onError. */
    public void getCourseSubscriptions(String courseId, Consumer<List<CourseSubscriptionModel>> onPlans, Consumer<Throwable> onError) {
        send(new HttpCall("GET", "course_subscriptions?course_id=" + Uri.encode(courseId), null),
                listOf(CourseSubscriptionModel.class), onPlans, onError);
    }

    /**
     * A failure is only logged; the listener is not told.
     */
    public void getFeaturedCourses(FeaturedCourseListener listener) {
        get("featured_courses", listOf(CourseModel.class), listener::setFeaturedCourses);
    }

    public void setSelectedCourse(CourseModel course) {
        // Uses the same SELECTED_COURSE key as FolderCourseViewModel.setSelectedCourse, so
        // whichever call runs last wins.
        save("SELECTED_COURSE", course);
    }
}
