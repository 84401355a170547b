/*
 * Plain pass data with a getter for apiUrl; the other fields are read directly.
 */
package com.appx.core.model;

/** A study pass; apiUrl selects its categories and courses. */
public class StudyPassDataModel {
    public String id;
    public String name;
    public String apiUrl;

    public String getApiUrl() {
        return apiUrl;
    }
}
