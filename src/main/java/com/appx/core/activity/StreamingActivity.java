/*
 * Streaming screen adding only a public static entry into the inherited download.
 */
package com.appx.core.activity;

import com.appx.core.model.VideoDownloadQuality;

/** Streaming screen for a recorded class; it can download a chosen quality. */
public class StreamingActivity extends QualityDownloadActivity {
    /**
     * Lets code outside this package reach the package-private download on a given activity.
     */
    public static void startQualityDownload(StreamingActivity activity, String title, VideoDownloadQuality quality) {
        activity.download(title, quality);
    }
}
