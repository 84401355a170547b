package com.appx.core.adapter;

import androidx.lifecycle.ViewModelStoreOwner;

import listener.DoubtsView;

/** The screen behind a comment list: its view model deletes a comment and the screen reloads. */
public interface DoubtCommentAdapterListener extends DoubtsView, ViewModelStoreOwner {
}
