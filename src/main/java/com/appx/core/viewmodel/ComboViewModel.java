package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

/** View model of the course tabs' combo offers; the tabs only obtain it. */
public class ComboViewModel extends ViewModel {
}
