/*
 * GETs app_categories as untyped objects for the listener; a failure is only logged and the
 * listener is not called.
 */
package com.appx.core.viewmodel;

import listeners.UserCategoryListener;

/** The user's app categories. */
public class SettingViewModel extends ApiViewModel {

    public void getUserAppCategories(UserCategoryListener listener) {
        get("app_categories", listOf(Object.class), listener::setUserAppCategories);
    }
}
