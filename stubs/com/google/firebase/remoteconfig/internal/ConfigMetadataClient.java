// Stand-in for Remote Config's ConfigMetadataClient: fetch status (-1 success, 1 failed, 2 throttled) and realtime back-off in SharedPreferences a, guarded by lock b; f is "no back-off".
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class ConfigMetadataClient {
    public static final Date f = new Date(-1L);
    public final SharedPreferences a;
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        a = preferences;
    }

    public void f() {
        putStatus(1);
    }

    public void g() {
        putStatus(2);
    }

    public void e(int numFailedStreams, Date backoffEndTime) {
        synchronized (b) {
            a.edit().putInt("realtime_failures", numFailedStreams)
                    .putLong("realtime_retry_after", backoffEndTime.getTime()).apply();
        }
    }

    private void putStatus(int status) {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", status).apply();
        }
    }
}
