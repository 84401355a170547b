/*
 * MainActivity subclass that shows CourseFragment, passing it the intent extras as arguments.
 */
package com.appx.core.activity;

import androidx.fragment.app.Fragment;

import app.ui.CourseFragment;

/** The folder course list, with the checkout of a course's purchase. */
public class CourseActivity extends MainActivity {
    @Override
    protected Fragment createScreen() {
        return new CourseFragment();
    }
}
