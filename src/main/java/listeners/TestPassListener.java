/*
 * One callback; implementations must accept null as well as a subscription model.
 */
package listeners;

import com.appx.core.model.TestPassSubscriptionDataModel;

/** Receives the user's test pass subscription, or null when there is none. */
public interface TestPassListener {
    void setTestPassSubscriptions(TestPassSubscriptionDataModel testPassSubscriptionDataModel);
}
