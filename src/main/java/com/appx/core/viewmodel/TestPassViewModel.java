/*
 * Looks up the current user's subscriptions and passes on only the first, or null when there are
 * none; it also fetches the test titles as a raw list.
 */
package com.appx.core.viewmodel;

import android.net.Uri;

import com.appx.core.Appx;
import com.appx.core.model.TestPassSubscriptionDataModel;
import com.appx.core.utils.LoginManager;

import java.util.List;
import java.util.function.Consumer;

import http.HttpCall;
import listeners.TestPassListener;

/** The signed-in user's test pass subscription; the test series' titles. */
public class TestPassViewModel extends ApiViewModel {

    /**
     * USER_ID is read at call time; when signed out it is "", which is sent as an empty userId.
     */
    public void getTestPassSubscription(TestPassListener listener) {
        get("test_pass_subscriptions?userId=" + Uri.encode(new LoginManager(Appx.instance).getUserId()), listOf(TestPassSubscriptionDataModel.class), (List<TestPassSubscriptionDataModel> list) ->
                listener.setTestPassSubscriptions(list.isEmpty() ? null : list.get(0)));
    }

    public void getTestTitles(Consumer<List<?>> onResult, Consumer<Throwable> onError) {
        // With a raw List.class the elements arrive as Gson's default maps, strings and numbers.
        send(new HttpCall("GET", "test_titles", null), List.class, onResult, onError);
    }
}
