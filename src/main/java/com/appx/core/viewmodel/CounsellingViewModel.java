/*
 * GETs counselling as untyped objects for the listener; failures are only logged.
 */
package com.appx.core.viewmodel;

import listeners.CounsellingListener;

/** Counselling entries. */
public class CounsellingViewModel extends ApiViewModel {

    public void getCounsellingData(CounsellingListener listener) {
        get("counselling", listOf(Object.class), listener::setCounsellingData);
    }
}
