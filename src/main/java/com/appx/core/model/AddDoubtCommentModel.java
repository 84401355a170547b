/*
 * Carries one new doubt comment: the doubt id, text, author id and name, plus optional image and
 * audio, all set by the constructor.
 */
package com.appx.core.model;

/** A new comment on a doubt, as posted. */
public class AddDoubtCommentModel {
    public String doubtId;
    public String comment;
    public String userId;
    public String userName;
    public String image;
    public String audio;

    /**
     * Arguments go in field order and nothing is checked, so null or empty values pass through
     * unchanged.
     */
    public AddDoubtCommentModel(String doubtId, String comment, String userId, String userName, String image, String audio) {
        this.doubtId = doubtId;
        this.comment = comment;
        this.userId = userId;
        this.userName = userName;
        this.image = image;
        this.audio = audio;
    }
}
