/*
 * Every subclass request goes through send: the call is added to calls, enqueued, and removed when
 * either callback fires, so onCleared cancels only requests still in flight. Bodies are parsed by
 * one shared Gson into the requested Type, and HTTP and parse errors go to the given error
 * consumer. Small caches are stored as JSON strings in the shared app preferences by save and read
 * back by readList.
 */
package com.appx.core.viewmodel;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.appx.core.Appx;
import com.appx.core.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

/** Base of the app's view models: runs their API calls, cancels the unfinished ones when cleared, and keeps caches in the app preferences. */
public abstract class ApiViewModel extends ViewModel {
    static final String TAG = "ApiViewModel";
    static final Gson GSON = new Gson();
    /**
     * Holds the in-flight calls; each callback removes its call, so the list does not grow with
     * finished requests.
     */
    private final List<HttpCall> calls = new ArrayList<>();

    static Type listOf(Class<?> type) {
        // Builds List<type> at runtime so Gson keeps the element type; with a raw List the
        // elements would come back as maps.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    static SharedPreferences prefs() {
        return AppUtils.getAppPreferences(Appx.instance);
    }

    static void save(String key, Object value) {
        prefs().edit().putString(key, GSON.toJson(value)).apply();
    }

    static <T> List<T> readList(String key, Class<T> type) {
        // A missing key makes getString return null, and Gson turns that into null, so an empty
        // list is returned instead.
        List<T> list = GSON.fromJson(prefs().getString(key, null), listOf(type));
        return list == null ? new ArrayList<>() : list;
    }

    <T> void get(String path, Type type, Consumer<T> onResult) {
        // Shortcut for a GET with no body and no error consumer, so failures are only logged.
        send(new HttpCall("GET", path, null), type, onResult, null);
    }

    /** Sends the call; a 2xx body parsed as type goes to onResult, anything else but a cancel to onError (or the log when null). */
    <T> void send(HttpCall call, Type type, Consumer<T> onResult, Consumer<Throwable> onError) {
        // Registered before enqueue so that onCleared can still cancel the call while it is
        // pending.
        calls.add(call);
        call.enqueue(new HttpCallback() {
            @Override
            public void onResponse(HttpCall c, HttpResponse response) {
                calls.remove(c);
                // Any non-2xx response stops here; the body is never parsed, so onResult never
                // receives an error payload.
                if (!response.isSuccessful()) {
                    fail(new IOException("HTTP " + response.code + " from " + c.method + " " + c.url));
                    return;
                }
                T result;
                try {
                    result = GSON.fromJson(response.body, type);
                } catch (JsonParseException e) {
                    fail(e);
                    return;
                }
                onResult.accept(result);
            }

            @Override
            public void onFailure(HttpCall c, Throwable error) {
                calls.remove(c);
                // A cancel is expected after onCleared, so it is logged at info level and never
                // reaches onError.
                if (c.callState.isCanceled()) {
                    Log.i(TAG, "canceled " + c.method + " " + c.url);
                } else {
                    fail(error);
                }
            }

            private void fail(Throwable error) {
                if (onError != null) {
                    onError.accept(error);
                } else {
                    Log.w(TAG, call.method + " " + call.url + " failed", error);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        for (HttpCall call : calls) {
            // If a cancelled call still reports onFailure, the isCanceled check keeps it away from
            // onError.
            call.cancel();
        }
    }
}
