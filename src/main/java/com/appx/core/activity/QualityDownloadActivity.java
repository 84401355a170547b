/*
 * Starts a FileDownloadTask for a chosen quality's url and, as its listener, shows progress in the
 * title and toasts the outcome; the last finished file is kept in downloadedFile.
 */
package com.appx.core.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.model.VideoDownloadQuality;

import java.io.File;

import download.FileDownloadTask;
import files.FileReadyListener;

/** Base of the player screens: downloads a chosen video quality into the app's files folder. */
public abstract class QualityDownloadActivity extends AppCompatActivity implements FileReadyListener {
    public File downloadedFile;

    void download(String title, VideoDownloadQuality quality) {
        // Characters other than letters, digits, underscore, dot and hyphen become underscores:
        // title "Lec 1: Intro" with quality "480p" gives Lec_1__Intro_480p.mp4.
        String fileName = (title + "_" + quality.quality).replaceAll("[^\\w.-]", "_") + ".mp4";
        new FileDownloadTask(this, new Handler(Looper.getMainLooper()), this).start(fileName, quality.url);
    }

    @Override
    public void onFileReady(File file, String url) {
        downloadedFile = file;
        Toast.makeText(this, "Downloaded " + file.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int bytesSoFar, int contentLength) {
        // Long math keeps bytesSoFar times 100 from overflowing int past about 21 MB; 512000 of
        // 1024000 shows 50%, while an unknown length of 0 or less shows KB, 2048 bytes as 2 KB.
        setTitle(contentLength > 0 ? bytesSoFar * 100L / contentLength + "%" : bytesSoFar / 1024 + " KB");
    }

    @Override
    public void onFailure(Exception error) {
        Toast.makeText(this, "Download failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
