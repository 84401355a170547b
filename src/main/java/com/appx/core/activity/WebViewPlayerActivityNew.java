/*
 * Lets a caller start a download on a given player screen by passing the title and chosen quality
 * to that screen's download method.
 */
package com.appx.core.activity;

import com.appx.core.model.VideoDownloadQuality;

/** Web view player screen (new layout); it can download a chosen quality. */
public class WebViewPlayerActivityNew extends QualityDownloadActivity {
    public static void startQualityDownload(String title, WebViewPlayerActivityNew activity, VideoDownloadQuality quality) {
        activity.download(title, quality);
    }
}
