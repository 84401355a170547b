// Stand-in for Remote Config's ConfigMetadataClient: fetch status (-1 success, 1 failed, 2 throttled) and realtime back-off in preferences, guarded by lock; NO_BACKOFF_TIME is "no back-off".
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class ConfigMetadataClient {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);
    public final SharedPreferences preferences;
    public final Object lock = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void updateLastFetchAsFailed() {
        putStatus(1);
    }

    public void updateLastFetchAsThrottled() {
        putStatus(2);
    }

    public void setRealtimeBackoffMetadata(int numFailedStreams, Date backoffEndTime) {
        synchronized (lock) {
            preferences.edit().putInt("realtime_failures", numFailedStreams)
                    .putLong("realtime_retry_after", backoffEndTime.getTime()).apply();
        }
    }

    private void putStatus(int status) {
        synchronized (lock) {
            preferences.edit().putInt("last_fetch_status", status).apply();
        }
    }
}
