package com.appx.core.viewmodel;

import com.appx.core.model.TestPassSubscriptionDataModel;

import java.util.List;

import listeners.TestPassListener;

/** The user's test pass subscription. */
public class TestPassViewModel extends ApiViewModel {

    public void getTestPassSubscription(TestPassListener listener) {
        get("test_pass_subscriptions", listOf(TestPassSubscriptionDataModel.class), (List<TestPassSubscriptionDataModel> list) ->
                listener.setTestPassSubscriptions(list.isEmpty() ? null : list.get(0)));
    }
}
