/*
 * Maps the doubt_comments resource onto three requests: a GET with the encoded doubtId, a POST
 * with the model as JSON, and a DELETE by encoded comment id. Add and delete report only true or
 * false to the view, whatever the response body holds.
 */
package com.appx.core.viewmodel;

import android.net.Uri;

import com.appx.core.model.AddDoubtCommentModel;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.DoubtCommentListDataModel;

import http.HttpCall;
import listener.DoubtsView;

/** Comments of a doubt: list, add, delete; and the record video picked from a doubt. */
public class CustomDoubtsViewModel extends ApiViewModel {

    public void getDoubtComments(DoubtsView view, String doubtId) {
        get("doubt_comments?doubtId=" + Uri.encode(doubtId), listOf(DoubtCommentListDataModel.class), view::setDoubtComments);
    }

    public void addNewDoubtComment(DoubtsView view, AddDoubtCommentModel model) {
        // Object.class accepts any JSON body, so any 2xx counts as success, and an HTTP or parse
        // failure reports false.
        send(new HttpCall("POST", "doubt_comments", GSON.toJson(model)), Object.class,
                r -> view.doubtAddedSuccessfully(true), e -> view.doubtAddedSuccessfully(false));
    }

    public void deleteDoubtComment(DoubtsView view, String commentId) {
        // Follows the same rule as adding: any parsed 2xx reply gives true and any failure gives
        // false.
        send(new HttpCall("DELETE", "doubt_comments/" + Uri.encode(commentId), null), Object.class,
                r -> view.doubtDeletedSuccessfully(true), e -> view.doubtDeletedSuccessfully(false));
    }

    /** Stores the record as JSON in the app preferences ("SELECTED_RECORD_VIDEO") for the player screen. */
    public void setSelectedRecordVideo(AllRecordModel model) {
        save("SELECTED_RECORD_VIDEO", model);
    }
}
