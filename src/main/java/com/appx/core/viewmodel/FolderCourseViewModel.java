/*
 * Every method GETs folder_courses, either unfiltered or with filter one, two or three, and passes
 * the parsed list to a listener callback. The three filter rows share getFilter, which adds a
 * folder-wise flag, and dataFetchType is only passed through to the listener.
 */
package com.appx.core.viewmodel;

import android.net.Uri;

import com.appx.core.model.CourseModel;

import java.util.List;
import java.util.function.BiConsumer;

import listeners.FolderCourseListener;
import listeners.FolderFilterListener;

/** Folder courses: the full list, the home list, the three filter rows, and the selected course. */
public class FolderCourseViewModel extends ApiViewModel {

    public void getFolderCourses(FolderCourseListener listener, int dataFetchType) {
        get("folder_courses", listOf(CourseModel.class),
                (List<Object> list) -> listener.setFolderCourses(list, dataFetchType));
    }

    /**
     * Sends the same request as getFolderCourses, with a different callback and no fetch type.
     */
    public void getHomeFolderCourses(FolderCourseListener listener) {
        get("folder_courses", listOf(CourseModel.class), listener::setHomeFolderCourses);
    }

    public void getFolderFilterOneCourses(FolderFilterListener listener, int dataFetchType) {
        // If row one's first course has folderWiseCourse "1", the flag is true; an empty row gives
        // false.
        getFilter("one", (list, flag) -> listener.setFolderFilterOneCourses(list, dataFetchType, flag));
    }

    public void getFolderFilterTwoCourses(FolderFilterListener listener, int dataFetchType) {
        getFilter("two", (list, flag) -> listener.setFolderFilterTwoCourses(list, dataFetchType, flag));
    }

    public void getFolderFilterThreeCourses(FolderFilterListener listener, int dataFetchType) {
        getFilter("three", (list, flag) -> listener.setFolderFilterThreeCourses(list, dataFetchType, flag));
    }

    /** The flag tells whether the row holds folder-wise courses: "1" in the first course's folderWiseCourse. */
    private void getFilter(String filter, BiConsumer<List<CourseModel>, Boolean> result) {
        get("folder_courses?filter=" + Uri.encode(filter), listOf(CourseModel.class), (List<CourseModel> list) ->
                result.accept(list, !list.isEmpty() && "1".equals(list.get(0).folderWiseCourse)));
    }

    public void setSelectedCourse(CourseModel course) {
        // Writes the same SELECTED_COURSE key that CourseViewModel uses.
        save("SELECTED_COURSE", course);
    }
}
