/*
 * Carries two mutable crop settings; callers change the public fields directly before handing the
 * object on.
 */
package crop;

import android.graphics.Bitmap;

/** Crop settings handed on to the served cropper; defaults are the cropper's own. */
public final class CropImageOptions {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
}
