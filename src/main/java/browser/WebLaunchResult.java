/*
 * Wraps the intent that a web launch will start.
 */
package browser;

import android.content.Intent;

/** A prepared web launch: the intent that opens the page. */
public final class WebLaunchResult {
    public final Intent intent;

    public WebLaunchResult(Intent intent) {
        this.intent = intent;
    }
}
