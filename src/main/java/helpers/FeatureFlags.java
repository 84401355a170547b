/*
 * Reads the home screen's switches, texts and server configuration from AppConfig.settings() on
 * every call and caches nothing, so a changed setting shows on the next read. Boolean switches go
 * through flag, which answers false for a missing key, and text values go through text, which
 * answers an empty string. The stored CONFIG JSON is parsed on demand into Config and Basic; call
 * isConfigLoaded before getConfig, since getConfig gives null when nothing is stored.
 */
package helpers;

import com.google.gson.Gson;

import config.AppConfig;

/**
 * The home screen's feature flags and texts, read from the app settings; a missing flag is off.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** The server's home configuration, stored as JSON under CONFIG. */
    public static final class Config {
        /**
         * Null when the stored JSON has no basic object, so check it before reading its switches.
         */
        public Basic basic;
    }

    /** Home sections that the configuration switches on with "1". */
    public static final class Basic {
        /**
         * Gson matches these fields to JSON keys by exact name, so renaming one leaves it null
         * after parsing.
         */
        public String APP_CATEGORY_IN_HOME;
        public String FOLDER_FILTER_ONE_IN_HOME;
        public String FOLDER_FILTER_TWO_IN_HOME;
        public String FOLDER_FILTER_THREE_IN_HOME;
        public String SECONDARY_MAIN_TILE_IN_HOME;
    }

    private static boolean flag(String key) {
        return AppConfig.settings().getBoolean(key, false);
    }

    private static String text(String key) {
        return AppConfig.settings().getString(key, "");
    }

    /**
     * True as soon as the key exists, even if its stored JSON would not parse.
     */
    public static boolean isConfigLoaded() {
        return AppConfig.settings().contains("CONFIG");
    }

    public static Config getConfig() {
        // A malformed stored value makes Gson throw JsonSyntaxException here; a new Gson is built
        // on each call.
        return new Gson().fromJson(AppConfig.settings().getString("CONFIG", null), Config.class);
    }

    public static int getSliderScrollTime() {
        // Answers 3 when no SLIDER_SCROLL_TIME value is stored.
        return AppConfig.settings().getInt("SLIDER_SCROLL_TIME", 3);
    }

    public static boolean isTilesEnabled() {
        return flag("TILES_ENABLED");
    }

    public static boolean isTestimonialsEnabled() {
        return flag("TESTIMONIALS_ENABLED");
    }

    public static boolean isFeaturedEnabled() {
        return flag("FEATURED_ENABLED");
    }

    public static boolean isDemoEnabled() {
        return flag("DEMO_ENABLED");
    }

    public static boolean isSecondaryBannerEnabled() {
        return flag("SECONDARY_BANNER_ENABLED");
    }

    public static boolean isSocialLinksEnabled() {
        return flag("SOCIAL_LINKS_ENABLED");
    }

    public static boolean isTilesActive() {
        // A separate key from TILES_ENABLED; the two are read independently and may disagree.
        return flag("TILES_ACTIVE");
    }

    public static boolean isPaymentEnabled() {
        return flag("PAYMENT_ENABLED");
    }

    public static boolean isFeedEnabled() {
        return flag("FEED_ENABLED");
    }

    public static boolean isCounsellingEnabled() {
        return flag("COUNSELLING_ENABLED");
    }

    public static boolean isNotificationsEnabled() {
        return flag("NOTIFICATIONS_ENABLED");
    }

    public static boolean isFolderCourseExploreEnabled() {
        return flag("FOLDER_COURSE_EXPLORE_ENABLED");
    }

    public static boolean isTestPassEnabled() {
        return flag("TEST_PASS_ENABLED");
    }

    public static boolean isTestPassSubscriptionEnabled() {
        // Read independently of TEST_PASS_ENABLED; nothing here makes one imply the other.
        return flag("TEST_PASS_SUBSCRIPTION_ENABLED");
    }

    public static boolean isMainTileEnabled() {
        // A settings flag, distinct from Basic.SECONDARY_MAIN_TILE_IN_HOME in the server
        // configuration.
        return flag("MAIN_TILE_ENABLED");
    }

    public static boolean isCategorizedFolderLevelCourses() {
        return flag("CATEGORIZED_FOLDER_LEVEL_COURSES");
    }

    public static boolean isAadharVerificationEnabled() {
        return flag("AADHAR_VERIFICATION_ENABLED");
    }

    public static boolean isExampurStyleCourses() {
        return flag("EXAMPUR_STYLE_COURSES");
    }

    public static boolean isExternalWebViewLink() {
        return flag("EXTERNAL_WEB_VIEW_LINK");
    }

    public static String getBannerText() {
        return text("BANNER_TEXT");
    }

    public static String getMainTileStyle() {
        return text("MAIN_TILE_STYLE");
    }

    public static String getSecondaryMainTileStyle() {
        return text("SECONDARY_MAIN_TILE_STYLE");
    }

    public static String getPaidCourseFilterOne() {
        // The four paid course filters are separate keys, each empty when unset.
        return text("PAID_COURSE_FILTER_ONE");
    }

    public static String getPaidCourseFilterTwo() {
        return text("PAID_COURSE_FILTER_TWO");
    }

    public static String getPaidCourseFilterThree() {
        return text("PAID_COURSE_FILTER_THREE");
    }

    public static String getPaidCourseFilterFour() {
        return text("PAID_COURSE_FILTER_FOUR");
    }

    public static String getFolderFilterOneFolderId() {
        // Folder filters one to eight each pair a folder id with an exam id, under keys
        // FOLDER_FILTER_<number>_FOLDER_ID and FOLDER_FILTER_<number>_EXAM_ID; the two halves are
        // stored separately, so one may be set without the other.
        return text("FOLDER_FILTER_ONE_FOLDER_ID");
    }

    public static String getFolderFilterOneExamId() {
        return text("FOLDER_FILTER_ONE_EXAM_ID");
    }

    public static String getFolderFilterTwoFolderId() {
        return text("FOLDER_FILTER_TWO_FOLDER_ID");
    }

    public static String getFolderFilterTwoExamId() {
        return text("FOLDER_FILTER_TWO_EXAM_ID");
    }

    public static String getFolderFilterThreeFolderId() {
        return text("FOLDER_FILTER_THREE_FOLDER_ID");
    }

    public static String getFolderFilterThreeExamId() {
        return text("FOLDER_FILTER_THREE_EXAM_ID");
    }

    public static String getFolderFilterFourFolderId() {
        return text("FOLDER_FILTER_FOUR_FOLDER_ID");
    }

    public static String getFolderFilterFourExamId() {
        return text("FOLDER_FILTER_FOUR_EXAM_ID");
    }

    public static String getFolderFilterFiveFolderId() {
        // Filters five to eight have no matching IN_HOME switch in Basic, which covers only
        // filters one to three.
        return text("FOLDER_FILTER_FIVE_FOLDER_ID");
    }

    public static String getFolderFilterFiveExamId() {
        return text("FOLDER_FILTER_FIVE_EXAM_ID");
    }

    public static String getFolderFilterSixFolderId() {
        return text("FOLDER_FILTER_SIX_FOLDER_ID");
    }

    public static String getFolderFilterSixExamId() {
        return text("FOLDER_FILTER_SIX_EXAM_ID");
    }

    public static String getFolderFilterSevenFolderId() {
        return text("FOLDER_FILTER_SEVEN_FOLDER_ID");
    }

    public static String getFolderFilterSevenExamId() {
        return text("FOLDER_FILTER_SEVEN_EXAM_ID");
    }

    public static String getFolderFilterEightFolderId() {
        return text("FOLDER_FILTER_EIGHT_FOLDER_ID");
    }

    public static String getFolderFilterEightExamId() {
        return text("FOLDER_FILTER_EIGHT_EXAM_ID");
    }
}
