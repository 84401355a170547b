/*
 * Handles taps on ProfileFragment's settings entries, with the mode given at construction choosing
 * the action: opening UploadImageActivity, opening the configured social links, sharing text, or
 * opening the app store.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.appx.core.activity.UploadImageActivity;
import com.appx.core.utils.AppUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileFragment fragment;

    public SettingsClickListener(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.startActivity(new Intent(this.fragment.context, UploadImageActivity.class));
                return;
            case 1:
                // The links are read from the fragment's configuration at tap time, not when the
                // listener is built.
                AppUtils.openSocialLinks(this.fragment.getActivity(), this.fragment.configuration.getSocialLinks());
                return;
            case 2:
                // If building the share text throws, the share is still started with the fallback
                // literal and the stack trace is printed, so the tap still opens a share.
                try {
                    AppUtils.shareText(this.fragment.context, AppUtils.getShareText(this.fragment.context));
                    return;
                } catch (Exception e) {
                    AppUtils.shareText(this.fragment.context, "");
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Modes 3 to 6, 8, 9 and every value not listed pass the same literal to
                // AppUtils.shareText as the mode 2 fallback.
                AppUtils.shareText(this.fragment.context, "");
                return;
            case 4:
                AppUtils.shareText(this.fragment.context, "");
                return;
            case 5:
                AppUtils.shareText(this.fragment.context, "");
                return;
            case 6:
                AppUtils.shareText(this.fragment.context, "");
                return;
            case 7:
                AppUtils.openAppStore(this.fragment.context);
                return;
            case 8:
                AppUtils.shareText(this.fragment.context, "");
                return;
            case 9:
                AppUtils.shareText(this.fragment.context, "");
                return;
            default:
                AppUtils.shareText(this.fragment.context, "");
                return;
        }
    }
}
