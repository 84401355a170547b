/*
 * MainActivity subclass whose only change is showing BackgroundImageFragment, which receives the
 * intent extras as arguments.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.BackgroundImageFragment;

/** A background image (extra "param3"). */
public class BackgroundImageActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        return new BackgroundImageFragment();
    }
}
