/*
 * Callback contract with one method, through which implementers receive the finished File.
 */
package callbacks;

import java.io.File;

/** Hears that a file is ready. */
public interface FileCallback {
    void onFileReady(File file);
}
