/*
 * Receives the activity results of ImageUploadFragment's image flow, with the mode chosen at
 * construction deciding what the result object is. Mode 1 answers the storage permission request
 * and may go on to ask for the camera permission. Mode 2 answers the camera permission request,
 * mode 3 handles a photo taken into takePhotoPath, and any other mode handles an image picked
 * through an intent. Mode 0 handles the crop that modes 3 and above start through startCrop. A
 * successful crop is shown in the fragment's binding and kept in shared preferences as Base64.
 */
package app.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.utils.AppUtils;

import java.io.File;
import java.io.InputStream;

import checks.Preconditions;
import crop.ImageCropResult;
import databinding.ImageUploadBinding;
import logging.ErrorLogger;
import result.ResultCallback;
import result.ResultData;
import tuples.ValuePair;

public final class ImagePickerResultCallback implements ResultCallback {
    public final int mode;
    public final ImageUploadFragment fragment;

    public ImagePickerResultCallback(ImageUploadFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        try {
            switch (this.mode) {
                case 0:
                    {
                        // The cast relies on this listener being registered for crop results. Any
                        // other result type fails here with ClassCastException.
                        ImageCropResult cropResult = (ImageCropResult) result;
                        boolean successful = cropResult.isSuccessful();
                        String message = null;
                        ImageUploadFragment fragment = this.fragment;
                        if (successful) {
                            ImageUploadBinding binding = fragment.binding;
                            if (binding == null) {
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            // On success the image layout is shown and the upload layout is hidden.
                            binding.imageLayout.setVisibility(View.VISIBLE);
                            ImageUploadBinding binding1 = fragment.binding;
                            if (binding1 == null) {
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            binding1.uploadLayout.setVisibility(View.GONE);
                            ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
                            Uri uri = cropResult.uri;
                            Preconditions.checkNotNull(uri);
                            // openInputStream can throw FileNotFoundException, a checked exception
                            // that the outer catch hands to sneakyThrow.
                            InputStream stream = contentResolver.openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(stream);
                            stream.close();
                            ImageUploadBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            binding2.imageView.setImageBitmap(bitmap);
                            // The bitmap that is shown is also encoded with
                            // AppUtils.bitmapToBase64 and stored under SAVED_IMAGE_BASE64 with
                            // apply, which writes to disk asynchronously.
                            fragment.sharedPreferences.edit().putString("SAVED_IMAGE_BASE64", AppUtils.bitmapToBase64(bitmap)).apply();
                        } else {
                            FragmentActivity activity = fragment.requireActivity();
                            Throwable error = cropResult.error;
                            // On failure, the toast adds the crop error's message when there is
                            // one.
                            Toast.makeText(activity, "Failed to crop image: " + (error != null ? error.getMessage() : message), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        return;
                    }
                case 1:
                    {
                        Boolean granted = (Boolean) result;
                        ImageUploadFragment fragment = this.fragment;
                        // Whatever the storage answer, a missing camera permission is requested
                        // next, even when storage was refused.
                        if (!AppUtils.hasCameraPermission(fragment.requireActivity())) {
                            ActivityResultLauncher<Object> launcher = fragment.cameraPermission;
                            if (launcher == null) {
                                Preconditions.throwUninitialized("cameraPermission");
                                throw null;
                            }
                            launcher.launch(Manifest.permission.CAMERA);
                        }
                        if (!granted) {
                            Toast.makeText(fragment.requireContext(), "Need Storage Permission to upload images", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                case 2:
                    // Only a refusal is reported. A grant needs no action here.
                    if (!(Boolean) result) {
                        Toast.makeText(this.fragment.requireContext(), "Need Camera Permission to upload images", Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 3:
                    {
                        boolean booleanValue = (Boolean) result;
                        ImageUploadFragment fragment = this.fragment;
                        if (booleanValue) {
                            String path = fragment.takePhotoPath;
                            if (path == null) {
                                Preconditions.throwUninitialized("takePhotoPath");
                                throw null;
                            }
                            // An empty takePhotoPath, or a false result from the camera, falls
                            // through to the Failed to take a photo toast.
                            if (path.length() > 0) {
                                String photoPath = fragment.takePhotoPath;
                                if (photoPath == null) {
                                    Preconditions.throwUninitialized("takePhotoPath");
                                    throw null;
                                }
                                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                                Preconditions.checkExpressionNotNull(bitmap, "decodeFile(...)");
                                // processBitmap gets the compressImage flag and returns a pair
                                // whose second value is the bitmap to use. saveBitmap writes that
                                // bitmap, and its result is what startCrop receives.
                                ValuePair pair = ImageUploadFragment.processBitmap(fragment, bitmap, fragment.compressImage);
                                try {
                                    fragment.startCrop(fragment.saveBitmap((Bitmap) pair.second));
                                    return;
                                } catch (Exception e) {
                                    String fallbackPath = fragment.takePhotoPath;
                                    if (fallbackPath == null) {
                                        Preconditions.throwUninitialized("takePhotoPath");
                                        throw null;
                                    }
                                    fragment.startCrop(Uri.fromFile(new File(fallbackPath)));
                                    ErrorLogger.report();
                                    return;
                                }
                            }
                        }
                        Toast.makeText(fragment.requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    {
                        Intent data = ((ResultData) result).data;
                        // A result with no intent is ignored silently, unlike a missing URI below,
                        // which shows a toast.
                        if (data != null) {
                            Uri uri = data.getData();
                            ImageUploadFragment fragment = this.fragment;
                            // imageUri is stored on the fragment before the null check, so a
                            // failed pick leaves it null. It is also the fallback crop source if
                            // processing fails.
                            fragment.imageUri = uri;
                            if (uri != null) {
                                ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
                                Uri imageUri = fragment.imageUri;
                                Preconditions.checkNotNull(imageUri);
                                // MediaStore.Images.Media.getBitmap decodes the full image and can
                                // throw IOException, which also leaves through sneakyThrow.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
                                Preconditions.checkExpressionNotNull(bitmap, "getBitmap(...)");
                                ValuePair pair = ImageUploadFragment.processBitmap(fragment, bitmap, fragment.compressImage);
                                try {
                                    fragment.startCrop(fragment.saveBitmap((Bitmap) pair.second));
                                } catch (Exception e) {
                                    // Unlike the camera path, this fallback makes no
                                    // ErrorLogger.report call.
                                    fragment.startCrop(fragment.imageUri);
                                }
                            } else {
                                Toast.makeText(fragment.requireActivity(), "Failed to get the photo", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including runtime ones thrown by the fragment calls, leaves onResult
            // as itself rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the image streams without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
