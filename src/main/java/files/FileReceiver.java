/*
 * Plain mutable holder whose public fields are set and read directly, with no synchronisation.
 */
package files;

import java.io.File;

/** Receives a file from a source; onReady runs once source and file are set. */
public final class FileReceiver {
    public FileSource source;
    public File file;
    public Runnable onReady;
}
