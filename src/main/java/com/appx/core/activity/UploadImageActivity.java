/*
 * MainActivity subclass that shows ImageUploadFragment with the intent extras as arguments.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.ImageUploadFragment;

/** Screen that holds ImageUploadFragment. */
public class UploadImageActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        return new ImageUploadFragment();
    }
}
