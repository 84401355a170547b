/*
 * Adapts one ActivityResultContract to several launch kinds, fixed by mode: cropping through the
 * canhub cropper, permission requests, photo capture or content picking, raw Intents and audio
 * picking. createIntent and parseResult must pick the same delegate, so a mode-6 instance
 * remembers whether its last launch took a photo. Any mode other than 0, 1, 5, 6 and 7 falls to
 * the audio picker in both methods.
 */
package crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.canhub.cropper.CropImageView.CropResult;

import result.ResultData;

/**
 * The app's activity-result contract, chosen by mode (input → output):
 * <br>0: CropImageContractOptions → cropped Uri, null when cancelled or failed (served cropper);
 * <br>1: CropImageContractOptions → ImageCropResult (the same crop);
 * <br>5: permission name → Boolean granted;
 * <br>6: Uri → Boolean photo taken into it; mime type String → picked Uri or null;
 * <br>7: Intent → ResultData of the started activity;
 * <br>8: anything → picked audio Uri or null.
 */
public final class CropImageContract extends ActivityResultContract<Object, Object> {
    private final int mode;
    /**
     * Set by createIntent and read by parseResult; it lives only in memory, so one instance serves
     * one pending mode-6 launch at a time.
     */
    private boolean takingPicture;

    public CropImageContract(int mode) {
        this.mode = mode;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (mode) {
            case 0:
            case 1:
                // Modes 0 and 1 launch the same intent, and only parseResult tells them apart; the
                // app's options are converted by toServed first.
                return new com.canhub.cropper.CropImageContract().createIntent(context, toServed((CropImageContractOptions) input));
            case 5:
                return new ActivityResultContracts.RequestPermission().createIntent(context, (String) input);
            case 6:
                // A Uri input means taking a photo into it; anything else is cast to String as a
                // mime type, so other input types throw ClassCastException.
                takingPicture = input instanceof Uri;
                return takingPicture
                        ? new ActivityResultContracts.TakePicture().createIntent(context, (Uri) input)
                        : new ActivityResultContracts.GetContent().createIntent(context, (String) input);
            case 7:
                return (Intent) input;
            default:
                return new ActivityResultContracts.GetContent().createIntent(context, "audio/*");
        }
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // Only a permission request can finish without launching: if the permission is already
        // granted, true comes back at once.
        if (mode != 5) {
            return null;
        }
        SynchronousResult<Boolean> granted = new ActivityResultContracts.RequestPermission().getSynchronousResult(context, (String) input);
        // Re-wraps the Boolean as Object to fit this contract's type; null means the request must
        // launch.
        return granted == null ? null : new SynchronousResult<>(granted.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (mode) {
            case 0:
            case 1:
                CropResult crop = new com.canhub.cropper.CropImageContract().parseResult(resultCode, intent);
                if (mode == 1) {
                    // Mode 1 always returns a result object, carrying the Uri and the error as the
                    // cropper reports them.
                    return new ImageCropResult(crop.getUriContent(), crop.getError());
                }
                return crop.isSuccessful() ? crop.getUriContent() : null;
            case 5:
                return new ActivityResultContracts.RequestPermission().parseResult(resultCode, intent);
            case 6:
                return takingPicture
                        ? new ActivityResultContracts.TakePicture().parseResult(resultCode, intent)
                        : new ActivityResultContracts.GetContent().parseResult(resultCode, intent);
            case 7:
                // The raw result code and Intent are handed back unparsed.
                return new ResultData(resultCode, intent);
            default:
                return new ActivityResultContracts.GetContent().parseResult(resultCode, intent);
        }
    }

    private static com.canhub.cropper.CropImageContractOptions toServed(CropImageContractOptions options) {
        com.canhub.cropper.CropImageOptions served = new com.canhub.cropper.CropImageOptions();
        // Guidelines map across by constant name, so both enums must share names or valueOf throws
        // IllegalArgumentException.
        served.guidelines = com.canhub.cropper.CropImageView.Guidelines.valueOf(options.cropImageOptions.guidelines.name());
        // Only the guidelines, the compress format and the source Uri are carried over; every
        // other cropper option keeps its default.
        served.outputCompressFormat = options.cropImageOptions.outputCompressFormat;
        return new com.canhub.cropper.CropImageContractOptions(options.uri, served);
    }
}
