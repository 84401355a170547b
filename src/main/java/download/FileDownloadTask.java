/*
 * Holds the context, the handler and the listener that a download needs, and starts the work on a
 * fresh thread.
 */
package download;

import android.content.Context;
import android.os.Handler;

import dispatch.ActionDispatcher;
import files.FileReadyListener;

/** Downloads a URL into the app's files folder on a background thread; results reach the listener through the handler. */
public final class FileDownloadTask {
    public final Context context;
    public final Handler handler;
    public final FileReadyListener listener;

    public FileDownloadTask(Context context, Handler handler, FileReadyListener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    public void start(String fileName, String url) {
        // Every call starts its own thread, so two starts download concurrently with no queue or
        // deduplication; the dispatcher reads this task's public fields.
        new Thread(new ActionDispatcher(this, fileName, url, 16), "file-download").start();
    }
}
