/*
 * Captures an application id at construction and, when run on any thread, passes it to
 * CrashReporter.INSTANCE.autoLog, which installs the crash handler.
 */
package reporting;

/** The crash reporter's one-time auto-log start for an app id, run in the background. */
public final class AutoLogTask implements Runnable {
    private final String applicationId;

    public AutoLogTask(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        CrashReporter.INSTANCE.autoLog(applicationId);
    }
}
