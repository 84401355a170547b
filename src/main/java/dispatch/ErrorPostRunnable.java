/*
 * Hands a stored download exception to the task's listener when the runnable is posted and run.
 */
package dispatch;

import download.FileDownloadTask;

/** Delivers a failure on the handler thread; mode 11 (the only one used): a download's error to the task's listener. */
public final class ErrorPostRunnable implements Runnable {
    private final FileDownloadTask task;
    private final Exception error;

    public ErrorPostRunnable(int mode, FileDownloadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        // FileReadyListener.onFailure does nothing by default, so a listener that does not
        // override it silently drops the error.
        task.listener.onFailure(error);
    }
}
