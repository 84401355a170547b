/*
 * Runs the deferred home fetches against the fragment's view models, passing the fragment as the
 * callback of each.
 */
package app.ui;

import helpers.FeatureFlags;

/** Mode 1, run 500 ms after HomeFragment resumes: fetches the deferred home content (folder courses, featured courses when featured is on, app categories when the config puts them on home). */
public class HomeDelayedTask implements Runnable {
    private final HomeFragment fragment;

    public HomeDelayedTask(HomeFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The task runs later, so it skips everything if the fragment has been removed in the
        // meantime.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.folderCourseViewModel.getHomeFolderCourses(fragment);
        if (FeatureFlags.isFeaturedEnabled()) {
            fragment.courseViewModel.getFeaturedCourses(fragment);
        }
        // The config is read only once isConfigLoaded is true, and "1".equals also copes with a
        // null setting.
        if (FeatureFlags.isConfigLoaded() && "1".equals(FeatureFlags.getConfig().basic.APP_CATEGORY_IN_HOME)) {
            fragment.settingViewModel.getUserAppCategories(fragment);
        }
    }
}
