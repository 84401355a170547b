/*
 * MainActivity subclass that shows TestSeriesFragment with the intent extras as arguments.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.TestSeriesFragment;

/** The test series list. */
public class TestSeriesActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        return new TestSeriesFragment();
    }
}
