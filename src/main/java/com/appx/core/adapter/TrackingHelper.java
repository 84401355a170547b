/*
 * Posts a JSON body with the current EventLogger's application id and token to the "events"
 * endpoint, queuing the call and discarding its result.
 */
package com.appx.core.adapter;

import com.google.gson.JsonObject;

import analytics.EventLogger;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

/** Sends a tracking event of the current analytics logger to the app's server ("events"). */
public final class TrackingHelper {
    private TrackingHelper() {
    }

    public static void track() {
        // EventLogger.current must be set before track is called, or reading its fields throws.
        EventLogger logger = EventLogger.current;
        JsonObject event = new JsonObject();
        event.addProperty("applicationId", logger.applicationId);
        event.addProperty("token", logger.token);
        new HttpCall("POST", "events", event.toString()).enqueue(new HttpCallback() {
            // Both callbacks are empty, so a failure is not reported and nothing retries.
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
            }

            @Override
            public void onFailure(HttpCall call, Throwable error) {
            }
        });
    }
}
