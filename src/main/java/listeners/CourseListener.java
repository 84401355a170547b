/*
 * The four default methods have empty bodies, so a listener that does not override them ignores
 * categories, subscriptions, the offline layout and course selection.
 */
package listeners;

import com.appx.core.model.CourseModel;

import java.util.List;

/** Receives course lists; only setCourses is required. */
public interface CourseListener {
    void setCourses(List<Object> parentList);

    default void setCategories(List<Object> list) {
    }

    default void setCourseSubs(List<Object> parentList) {
    }

    default void setLayoutForNoConnection() {
    }

    default void setSelectedCourse(CourseModel course) {
    }
}
