/*
 * Three parallel callbacks, one per home folder filter, each carrying that filter's courses, a
 * fetch-type code, and a flag saying whether the folder course type should be checked.
 */
package listeners;

import com.appx.core.model.CourseModel;

import java.util.List;

/** Receives the courses of the three home folder filters. */
public interface FolderFilterListener {
    void setFolderFilterOneCourses(List<CourseModel> courses, int dataFetchType, boolean isCheckForFolderCourseType);

    void setFolderFilterTwoCourses(List<CourseModel> courses, int dataFetchType, boolean isCheckForFolderCourseType);

    void setFolderFilterThreeCourses(List<CourseModel> courses, int dataFetchType, boolean isCheckForFolderCourseType);
}
