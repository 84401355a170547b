/*
 * Callback taking the subscription plan the user picked.
 */
package com.appx.core.adapter;

import com.appx.core.model.CourseSubscriptionModel;

/** Told when a subscription plan is chosen. */
public interface PlanSelectionListener {
    void selectedPlan(CourseSubscriptionModel courseSubscriptionModel);
}
