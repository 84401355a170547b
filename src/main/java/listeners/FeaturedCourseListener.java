/*
 * A single callback that hands over the featured courses as typed course models.
 */
package listeners;

import com.appx.core.model.CourseModel;

import java.util.List;

/** Receives the featured courses. */
public interface FeaturedCourseListener {
    void setFeaturedCourses(List<CourseModel> featuredCourses);
}
