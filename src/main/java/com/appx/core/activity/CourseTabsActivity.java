/*
 * MainActivity subclass that shows CourseTabsFragment, passing it the intent extras as arguments.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.CourseTabsFragment;

/** The course tabs of the selected study pass. */
public class CourseTabsActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        return new CourseTabsFragment();
    }
}
