// Stand-in for Remote Config's ConfigFetchHandler: fetchIfCacheExpired fetches the config from url over HTTP (a 429 answer counts as throttled) and records the outcome through BoundCallback kind 2.
package com.google.firebase.remoteconfig.internal;

import callbacks.BoundCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public final ConfigMetadataClient metadataClient;
    private final String url;
    private final Executor executor;

    public ConfigFetchHandler(ConfigMetadataClient metadata, String url, Executor executor) {
        metadataClient = metadata;
        this.url = url;
        this.executor = executor;
    }

    public Task<?> fetchIfCacheExpired(Task<?> cached, long minimumFetchIntervalSeconds, HashMap<String, String> headers) {
        long now = System.currentTimeMillis();
        // Unlike Remote Config's handler, no throttling back-off is checked before a fetch.
        if (cached.isSuccessful() && cached.getResult() != null
                && now < metadataClient.preferences.getLong("last_fetch_time_in_millis", -1) + minimumFetchIntervalSeconds * 1000) {
            return cached;
        }
        return Tasks.call(executor, () -> fetch(headers)).continueWithTask(executor, new BoundCallback(2, this, new Date(now)));
    }

    private ConfigContainer fetch(Map<String, String> headers) throws Exception {
        // A plain GET of url; the real handler posts installation credentials to the Remote Config
        // endpoint.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code == 429) {
                throw new FirebaseRemoteConfigFetchThrottledException("The server throttled the fetch.");
            }
            if (code != 200) {
                throw new FirebaseRemoteConfigServerException(code, "Fetch failed with HTTP status " + code, 0);
            }
            return new ConfigContainer(ConfigRealtimeHttpClient.read(connection.getInputStream()));
        } finally {
            connection.disconnect();
        }
    }
}
