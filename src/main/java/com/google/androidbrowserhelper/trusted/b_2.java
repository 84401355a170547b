// A background task (kind 1, the only one used): the crash reporter's one-time auto-log start for an app id.
package com.google.androidbrowserhelper.trusted;

import reporting.CrashReporter;

public final class b_2 implements Runnable {
    private final String applicationId;

    public b_2(String applicationId, int kind) {
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        CrashReporter.INSTANCE.autoLog(applicationId);
    }
}
