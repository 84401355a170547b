/*
 * Bundles the image Uri and its crop settings into one value whose fields cannot be reassigned
 * after construction.
 */
package crop;

import android.net.Uri;

/** What to crop and how: the input of the crop modes of CropImageContract. */
public final class CropImageContractOptions {
    public final Uri uri;
    public final CropImageOptions cropImageOptions;

    public CropImageContractOptions(Uri uri, CropImageOptions cropImageOptions) {
        this.uri = uri;
        this.cropImageOptions = cropImageOptions;
    }
}
