/*
 * Web view player screen adding only a public static entry into the inherited download.
 */
package com.appx.core.activity;

import com.appx.core.model.VideoDownloadQuality;

/** Web view player screen; it can download a chosen quality. */
public class WebViewPlayerActivity extends QualityDownloadActivity {
    /**
     * Lets code outside this package reach the package-private download; the title comes before
     * the activity here.
     */
    public static void startQualityDownload(String title, WebViewPlayerActivity activity, VideoDownloadQuality quality) {
        activity.download(title, quality);
    }
}
