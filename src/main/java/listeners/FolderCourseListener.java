/*
 * The two default methods have empty bodies, so home-screen lists and single courses are ignored
 * unless overridden; setFolderCourses also carries a fetch-type code.
 */
package listeners;

import com.appx.core.model.CourseModel;

import java.util.List;

/** Receives folder courses; only setFolderCourses is required. */
public interface FolderCourseListener {
    void setFolderCourses(List<Object> courseModels, int dataFetchType);

    default void setHomeFolderCourses(List<CourseModel> courses) {
    }

    default void setFolderCourse(CourseModel model) {
    }
}
