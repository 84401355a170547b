/*
 * Reads every setting at call time from a separate "settings" preferences file, not app_prefs, so
 * a change there applies on the next call.
 */
package config;

import android.content.SharedPreferences;

import com.appx.core.Appx;

/**
 * The app's settings: one preferences file that the feature flags and the server address are read from.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static SharedPreferences settings() {
        return Appx.instance.getSharedPreferences("settings", 0);
    }

    public static String getBaseUrl() {
        return settings().getString("API_BASE_URL", "http://localhost:8080/");
    }

    public static boolean isFeatureDisabled() {
        // Both flags default to false when they have never been written.
        return settings().getBoolean("FEATURE_DISABLED", false);
    }

    public static boolean isMyCoursesTabEnabled() {
        return settings().getBoolean("MY_COURSES_TAB_ENABLED", false);
    }
}
