/*
 * Takes the whole feed model and, separately, an untyped list for the view.
 */
package listeners;

import com.appx.core.model.FeedDataModel;

import java.util.List;

/** Receives the feed. */
public interface FeedListener {
    void setFeedData(FeedDataModel model);

    void setView(List<Object> list);
}
