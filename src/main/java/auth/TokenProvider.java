/*
 * Rebuilds an AuthToken from the app preferences on every call, and returns null when no token is
 * stored.
 */
package auth;

import android.content.SharedPreferences;

import com.appx.core.Appx;
import com.appx.core.utils.AppUtils;

import java.util.Date;

import session.AuthToken;

/** The SDK token kept in the app preferences: "AUTH_TOKEN", with its expiry in millis under "AUTH_TOKEN_EXPIRES". */
public final class TokenProvider {
    private TokenProvider() {
    }

    public static AuthToken getCurrentToken() {
        SharedPreferences prefs = AppUtils.getAppPreferences(Appx.instance);
        String token = prefs.getString("AUTH_TOKEN", null);
        if (token == null) {
            return null;
        }
        // The stored expiry is used only when its key exists, otherwise AuthToken.defaultExpiry;
        // the default of 0 is never read.
        return new AuthToken(token, prefs.contains("AUTH_TOKEN_EXPIRES") ? new Date(prefs.getLong("AUTH_TOKEN_EXPIRES", 0)) : AuthToken.defaultExpiry);
    }
}
