/*
 * Holds a crop outcome whose success is judged solely by the error being null.
 */
package crop;

import android.net.Uri;

/** Outcome of a crop: the cropped image's Uri, or the error that stopped it. */
public final class ImageCropResult {
    public final Uri uri;
    public final Throwable error;

    public ImageCropResult(Uri uri, Throwable error) {
        this.uri = uri;
        this.error = error;
    }

    /**
     * A result with both uri and error null still counts as successful.
     */
    public boolean isSuccessful() {
        return error == null;
    }
}
