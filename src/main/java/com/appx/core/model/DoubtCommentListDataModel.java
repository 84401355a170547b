/*
 * Gson target for each entry of the doubt_comments list that CustomDoubtsViewModel fetches; every
 * field stays a string.
 */
package com.appx.core.model;

/** A comment on a doubt. */
public class DoubtCommentListDataModel {
    public String id;
    public String doubtId;
    public String comment;
    public String userId;
    public String userName;
    public String image;
    public String audio;
    public String datetime;
}
