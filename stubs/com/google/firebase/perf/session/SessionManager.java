// Stand-in for Firebase Performance's SessionManager: b takes a new session for the app context.
package com.google.firebase.perf.session;

import android.content.Context;

public final class SessionManager {
    public Context appContext;
    public PerfSession perfSession;

    public static void b(SessionManager manager, Context context, PerfSession session) {
        manager.appContext = context.getApplicationContext();
        manager.perfSession = session;
    }
}
