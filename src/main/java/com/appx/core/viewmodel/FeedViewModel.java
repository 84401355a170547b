/*
 * One GET of the feed, parsed as FeedDataModel items and passed to the listener; failures are only
 * logged.
 */
package com.appx.core.viewmodel;

import com.appx.core.model.FeedDataModel;

import listeners.FeedListener;

/** The feed. */
public class FeedViewModel extends ApiViewModel {

    public void getFeed(FeedListener listener) {
        get("feed", listOf(FeedDataModel.class), listener::setView);
    }
}
