/*
 * Removes notifications by id from a JSON list kept in the app preferences, and rewrites the list
 * only when something was removed.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.appx.core.model.MarketingNotification;
import com.appx.core.utils.AppUtils;
import com.google.gson.Gson;

import java.util.List;

/** The marketing notifications kept as JSON under MARKETING_NOTIFICATIONS in the app preferences. */
public class MarketingNotificationStore {
    private static final String KEY = "MARKETING_NOTIFICATIONS";
    private final SharedPreferences preferences;

    public MarketingNotificationStore(Context context) {
        preferences = AppUtils.getAppPreferences(context);
    }

    public void remove(String id) {
        Gson gson = new Gson();
        // Gson gives null when nothing is stored under the key, which the next check treats as
        // nothing to remove.
        List<MarketingNotification> list = gson.fromJson(preferences.getString(KEY, null), new MarketingNotificationsType().getType());
        // removeIf drops every entry whose id matches, not just the first; apply() writes
        // asynchronously.
        if (list != null && list.removeIf(n -> id.equals(n.id))) {
            preferences.edit().putString(KEY, gson.toJson(list)).apply();
        }
    }
}
