/*
 * Starts a download of its URL and forwards the resulting file to the receiver, through a
 * BoundCallback tied to both the receiver and this source.
 */
package files;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.BoundCallback;
import callbacks.FileCallback;
import download.FileDownloadTask;

/** A file at a URL, downloaded once into the app's files folder under fileName. */
public final class FileSource {
    private final Context context;
    private final String url;
    private final String fileName;

    public FileSource(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    /** Downloads the file (or reuses it) and hands it to the receiver on the main thread. */
    public void load(FileReceiver receiver) {
        // Each load call builds a new callback and a new download task, which starts its own
        // thread.
        FileCallback callback = new BoundCallback(0, receiver, this);
        // The main-looper handler makes results arrive on the main thread; the lambda drops the
        // URL and passes only the file on.
        new FileDownloadTask(context, new Handler(Looper.getMainLooper()), (file, fileUrl) -> callback.onFileReady(file))
                .start(fileName, url);
    }
}
