/*
 * Plain course data as Gson fills it from API lists. It is Serializable, so a whole course can go
 * into an Intent or Bundle extra.
 */
package com.appx.core.model;

import java.io.Serializable;

/** A course or folder course as the API sends it. */
public class CourseModel implements Serializable {
    public String id;
    public String courseName;
    public String price;
    public String isAadharMandatory;
    public String courseThumbnail;
    public String examId;
    /**
     * FolderCourseViewModel reads "1" here, on a row's first course, as that row's folder-wise
     * flag.
     */
    public String folderWiseCourse;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }
}
