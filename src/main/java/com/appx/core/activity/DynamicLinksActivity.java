/*
 * Screen whose static helper shares a link's text through the system share sheet.
 */
package com.appx.core.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen that handles the app's dynamic links. */
public class DynamicLinksActivity extends AppCompatActivity {
    /** Shares the link's content, with its image link on a line below when there is one. */
    public static void handleLink(DynamicLinksActivity activity, String content, String image) {
        // A null or empty image leaves just the content; content "Read this" with image "a.png"
        // sends "Read this\na.png".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, image == null || image.isEmpty() ? content : content + "\n" + image);
        // The chooser always lets the user pick the target app; its title is null.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
