// Stand-in for Firebase Performance's SessionManager: b takes a new session.
package com.google.firebase.perf.session;

import android.content.Context;

public final class SessionManager {
    public PerfSession perfSession;

    public static void b(SessionManager manager, Context context, PerfSession session) {
        manager.perfSession = session;
    }
}
