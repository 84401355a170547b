/*
 * Plain holder for a recorded video's id and title.
 */
package com.appx.core.model;

/** A recorded video. */
public class AllRecordModel {
    public String id;
    public String title;
}
