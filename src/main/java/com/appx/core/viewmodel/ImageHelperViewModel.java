/*
 * Reads the whole content behind a Uri into memory, then sends the bytes as an upload with the
 * extension in the query. The path field of the JSON reply is passed back to the listener.
 */
package com.appx.core.viewmodel;

import android.net.Uri;
import android.util.Log;

import com.appx.core.Appx;
import com.google.common.io.ByteStreams;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

import http.HttpCall;
import listener.ImageUploadListener;

/** Uploads a picked file to the API server. */
public class ImageHelperViewModel extends ApiViewModel {

    /** Posts the content at uri; the listener gets the stored path. The last argument is not used. */
    public void uploadByApi(ImageUploadListener listener, String extension, Uri uri, Object unused) {
        byte[] bytes;
        try (InputStream in = Appx.instance.getContentResolver().openInputStream(uri)) {
            // Holds the whole file in memory, so a large file costs that much heap.
            bytes = ByteStreams.toByteArray(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + uri, e);
            // A read failure is logged and the listener never hears back.
            return;
        }
        send(new HttpCall("uploads?ext=" + Uri.encode(extension), bytes), JsonObject.class,
                (JsonObject r) -> listener.uploadedSuccessfully(r.get("path").getAsString()), null);
    }
}
