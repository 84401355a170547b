/*
 * Gson target for each item of the feed list that FeedViewModel fetches.
 */
package com.appx.core.model;

/** A feed entry. */
public class FeedDataModel {
    public String id;
    public String title;
}
