/*
 * Only onFileReady must be implemented, so a lambda fits; progress and failure default to doing
 * nothing.
 */
package files;

import java.io.File;

/** Hears how a download goes: the ready file and its URL, progress in bytes, or the failure. */
public interface FileReadyListener {
    void onFileReady(File file, String url);

    default void onProgress(int bytesSoFar, int contentLength) {
    }

    default void onFailure(Exception error) {
    }
}
