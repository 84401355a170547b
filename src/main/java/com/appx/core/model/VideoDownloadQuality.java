/*
 * Pairs a quality label with its URL; both are public fields, set once in the constructor.
 */
package com.appx.core.model;

/** One downloadable quality of a video: its label (e.g. "720p") and URL. */
public class VideoDownloadQuality {
    public String quality;
    public String url;

    public VideoDownloadQuality(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }
}
