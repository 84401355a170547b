/*
 * Streaming screen adding only a public static entry into the inherited download.
 */
package com.appx.core.activity;

import com.appx.core.model.VideoDownloadQuality;

/** Streaming screen (new layout); it can download a chosen quality. */
public class NewStreamingActivity extends QualityDownloadActivity {
    /**
     * Lets code outside this package reach the package-private download on a given activity.
     */
    public static void startQualityDownload(NewStreamingActivity activity, String title, VideoDownloadQuality quality) {
        activity.download(title, quality);
    }
}
