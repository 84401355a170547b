/*
 * MainActivity subclass that picks its fragment from what the intent carries.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.DoubtCommentsFragment;

/** A doubt's comments, when the intent carries the doubt (extra "doubt"); empty otherwise. */
public class DoubtActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        // Returning null makes MainActivity add nothing, so the container stays empty.
        return getIntent().hasExtra("doubt") ? new DoubtCommentsFragment() : null;
    }
}
