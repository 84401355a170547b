/*
 * Captures a snapshot for analytics: current() reads the signed-in user id through a new
 * LoginManager on the app instance and pairs it with the wall-clock time in milliseconds.
 */
package analytics;

import com.appx.core.Appx;
import com.appx.core.utils.LoginManager;

/** What analytics knows of the app at one moment: the signed-in user (empty when none) and the time. */
public final class AppState {
    public final String userId;
    public final long time;

    private AppState(String userId, long time) {
        this.userId = userId;
        this.time = time;
    }

    public static AppState current() {
        return new AppState(new LoginManager(Appx.instance).getUserId(), System.currentTimeMillis());
    }
}
