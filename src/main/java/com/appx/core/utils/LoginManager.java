/*
 * Reads the signed-in user's id and name from the shared app preferences. Nothing is cached in the
 * instance, so every call sees the value stored at that moment.
 */
package com.appx.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user as stored in the app preferences.
 */
public class LoginManager {
    private final SharedPreferences preferences;

    public LoginManager(Context context) {
        preferences = AppUtils.getAppPreferences(context);
    }

    public String getUserId() {
        // A missing key gives "", which AppUtils.isLoggedIn treats as signed out.
        return preferences.getString("USER_ID", "");
    }

    public String getUserName() {
        return preferences.getString("USER_NAME", "");
    }

    /**
     * Returns the same stored value as getUserName.
     */
    public String getName() {
        return getUserName();
    }
}
