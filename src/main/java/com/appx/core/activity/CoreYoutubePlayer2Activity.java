/*
 * Player screen adding only a public static entry into the inherited download.
 */
package com.appx.core.activity;

import com.appx.core.model.VideoDownloadQuality;

/** YouTube player screen; it can download a chosen quality. */
public class CoreYoutubePlayer2Activity extends QualityDownloadActivity {
    /**
     * Lets code outside this package reach the package-private download on a given activity.
     */
    public static void startQualityDownload(CoreYoutubePlayer2Activity activity, String title, VideoDownloadQuality quality) {
        activity.download(title, quality);
    }
}
