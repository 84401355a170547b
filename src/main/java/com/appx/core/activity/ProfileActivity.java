/*
 * MainActivity subclass that shows ProfileFragment with the intent extras as arguments.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.ProfileFragment;

/** The profile actions. */
public class ProfileActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        return new ProfileFragment();
    }
}
