/*
 * A single callback that hands the listener the stored path of a finished upload.
 */
package listener;

/** Receives the stored path of an upload. */
public interface ImageUploadListener {
    void uploadedSuccessfully(String path);
}
