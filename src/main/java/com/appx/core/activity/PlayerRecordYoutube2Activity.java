/*
 * Player screen adding only a public static entry into the inherited download.
 */
package com.appx.core.activity;

import com.appx.core.model.VideoDownloadQuality;

/** Recorded-class YouTube player screen; it can download a chosen quality. */
public class PlayerRecordYoutube2Activity extends QualityDownloadActivity {
    /**
     * Lets code outside this package reach the package-private download; unlike its sibling
     * screens, the title comes first here.
     */
    public static void startQualityDownload(String title, PlayerRecordYoutube2Activity activity, VideoDownloadQuality quality) {
        activity.download(title, quality);
    }
}
