/*
 * Looks up the image upload screen's views by id from an inflated root, once, at construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import com.appx.core.R;

/** Views of layout fragment_image_upload. */
public final class ImageUploadBinding {
    public final View root;
    public final View uploadLayout;
    public final View imageLayout;
    public final ImageView imageView;
    public final View cameraButton;
    public final View galleryButton;

    public ImageUploadBinding(View root) {
        this.root = root;
        // findViewById returns null for an id not under root, so each field is null if the given
        // layout lacks that view.
        uploadLayout = root.findViewById(R.id.upload_layout);
        imageLayout = root.findViewById(R.id.image_layout);
        imageView = root.findViewById(R.id.image_view);
        cameraButton = root.findViewById(R.id.camera_button);
        galleryButton = root.findViewById(R.id.gallery_button);
    }
}
