/*
 * Holds one category's id and its exam category name, read through a getter.
 */
package com.appx.core.model;

/** An exam category of a study pass. */
public class CourseCategoryItem {
    public String id;
    public String examCategory;

    public String getExamCategory() {
        return examCategory;
    }
}
