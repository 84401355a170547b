// Stand-in for Android Browser Helper's TwaLauncher: launch starts the prepared launch intent, then runs the completion callback.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import browser.WebLaunchResult;
import dispatch.CompletionRunnable;

public class TwaLauncher {
    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(WebLaunchResult result, CompletionRunnable completion) {
        // Starts the intent at once; the real launcher first binds to the browser's service.
        context.startActivity(result.intent);
        completion.run();
    }
}
