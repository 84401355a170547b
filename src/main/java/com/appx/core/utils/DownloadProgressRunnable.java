/*
 * Captures a byte count and a total in a Runnable, so the progress callback can be queued on
 * another thread and run there later.
 */
package com.appx.core.utils;

import download.FileDownloadTask;

/** Hands a download's progress to the task's listener; mode 0 is the only one used. */
public final class DownloadProgressRunnable implements Runnable {
    private final FileDownloadTask task;
    private final int bytesSoFar;
    private final int contentLength;

    public DownloadProgressRunnable(FileDownloadTask task, int bytesSoFar, int contentLength, int mode) {
        this.task = task;
        this.bytesSoFar = bytesSoFar;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        // The values were fixed at construction, so the listener sees the progress as it stood
        // when the runnable was made.
        task.listener.onProgress(bytesSoFar, contentLength);
    }
}
