/*
 * Drives image capture through activity-result launchers registered in onCreate. Each launcher is
 * bound to an ImagePickerResultCallback with its own mode: 0 for crop, 1 for storage permission, 2
 * for camera permission, 3 for taking a picture and 4 for the gallery pick. The camera path writes
 * to a cache file shared through a FileProvider and keeps that file's path in takePhotoPath.
 * processBitmap, saveBitmap and startCrop are public helpers for scaling, saving as JPEG and
 * cropping.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.appx.core.R;
import com.appx.core.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import crop.CropImageContract;
import crop.CropImageContractOptions;
import crop.CropImageOptions;
import crop.CropImageView;
import databinding.ImageUploadBinding;
import tuples.ValuePair;

/** Lets the user take or pick an image, crop it and keep it as the saved profile image. */
public class ImageUploadFragment extends BaseFragment {
    /**
     * Largest width or height, in pixels, that a compressed image keeps.
     */
    private static final int MAX_SIDE = 1280;

    public ImageUploadBinding binding;
    public ActivityResultLauncher<Object> cameraPermission;
    public String takePhotoPath;
    public boolean compressImage = true;
    public Uri imageUri;
    private ActivityResultLauncher<Object> cropLauncher;
    private ActivityResultLauncher<Object> storagePermission;
    private ActivityResultLauncher<Object> takePicture;
    private ActivityResultLauncher<Object> galleryLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, before the fragment is started, as the result API
        // requires.
        cropLauncher = registerForActivityResult(new CropImageContract(1), new ImagePickerResultCallback(this, 0));
        storagePermission = registerForActivityResult(new CropImageContract(5), new ImagePickerResultCallback(this, 1));
        cameraPermission = registerForActivityResult(new CropImageContract(5), new ImagePickerResultCallback(this, 2));
        takePicture = registerForActivityResult(new CropImageContract(6), new ImagePickerResultCallback(this, 3));
        galleryLauncher = registerForActivityResult(new CropImageContract(7), new ImagePickerResultCallback(this, 4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ImageUploadBinding(inflater.inflate(R.layout.fragment_image_upload, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cameraButton.setOnClickListener(v -> takePhoto());
        binding.galleryButton.setOnClickListener(v ->
                galleryLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")));
        // Requested each time the view is created. From API 33 on, reading images needs
        // READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        storagePermission.launch(Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void takePhoto() {
        // Without camera permission, this call only asks for it and returns.
        if (!AppUtils.hasCameraPermission(requireActivity())) {
            cameraPermission.launch(Manifest.permission.CAMERA);
            return;
        }
        File photo = imageFile("photo");
        // The path is kept in a field because the camera is handed only a content URI.
        takePhotoPath = photo.getAbsolutePath();
        // The authority, the package name plus ".provider", must match a FileProvider the app
        // declares, or getUriForFile throws.
        takePicture.launch(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", photo));
    }

    /** Returns the bitmap and its processed form: scaled to at most MAX_SIDE pixels a side when compressing. */
    public static ValuePair<Bitmap, Bitmap> processBitmap(ImageUploadFragment fragment, Bitmap bitmap, boolean compress) {
        // Example: 4000×3000 gives side 4000 and scale 0.32, so the result is 1280×960. A 1000×800
        // image comes back unchanged, the same bitmap in both slots.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (!compress || side <= MAX_SIDE) {
            return new ValuePair<>(bitmap, bitmap);
        }
        // Both sides scale by one factor, which keeps the aspect ratio; the last argument turns on
        // filtering.
        float scale = (float) MAX_SIDE / side;
        return new ValuePair<>(bitmap, Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true));
    }

    public Uri saveBitmap(Bitmap bitmap) throws IOException {
        File file = imageFile("processed");
        // try-with-resources closes the stream even if compress throws, and an IOException reaches
        // the caller.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns a file URI pointing at the cache copy.
        return Uri.fromFile(file);
    }

    public void startCrop(Uri uri) {
        CropImageOptions options = new CropImageOptions();
        // Opens the crop screen with guidelines shown.
        options.guidelines = CropImageView.Guidelines.ON;
        cropLauncher.launch(new CropImageContractOptions(uri, options));
    }

    private File imageFile(String prefix) {
        File dir = new File(requireContext().getCacheDir(), "images");
        // The result of mkdirs is ignored; it is false when the folder already exists.
        dir.mkdirs();
        // File names join the prefix and the current time in milliseconds under the cache folder
        // "images".
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
