// Stand-in for Firebase Performance's SessionManager: updatePerfSession takes a new session.
package com.google.firebase.perf.session;

import android.content.Context;

public final class SessionManager {
    public PerfSession perfSession;

    public static void updatePerfSession(SessionManager manager, Context context, PerfSession session) {
        manager.perfSession = session;
    }
}
