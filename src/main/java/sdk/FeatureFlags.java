/*
 * load copies AUTO_LOG_ENABLED from the AppConfig settings into the shared autoLogSetting, falling
 * back to false when the key is absent. Until load runs the flag reads false, and the volatile
 * field lets other threads see the loaded value.
 */
package sdk;

import config.AppConfig;

/** SDK flags, loaded from the app settings ("AUTO_LOG_ENABLED"). */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static final Flag autoLogSetting = new Flag();

    private FeatureFlags() {
    }

    public void load() {
        autoLogSetting.value = AppConfig.settings().getBoolean("AUTO_LOG_ENABLED", false);
    }

    /** One loaded flag. */
    public static final class Flag {
        private volatile boolean value;

        public boolean getValue() {
            return value;
        }
    }
}
