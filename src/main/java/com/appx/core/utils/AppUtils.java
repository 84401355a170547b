/*
 * Static helpers with no state of their own: null-safe emptiness checks, strings from the
 * application instance, text and date formatting, screen measures, intents for sharing and links,
 * a social-links picker, bitmap-to-Base64 encoding and a camera permission check. The preference
 * helpers all use one private file, "app_prefs", which LoginManager and ApiViewModel also read, so
 * their keys share one namespace.
 */
package com.appx.core.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appx.core.Appx;
import com.appx.core.model.SocialLinksModel;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Text, list, preference, sharing and link helpers used across the app.
 */
public final class AppUtils {
    /**
     * The private constructor stops instantiation; every member is static.
     */
    private AppUtils() {
    }

    /**
     * One preferences file shared with LoginManager and ApiViewModel; MODE_PRIVATE keeps it to
     * this app.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null and "" count as empty; a whitespace-only string does not (isBlank covers that case).
     */
    public static boolean isEmptyText(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Delegates to isEmptyText, so both names always give the same answer.
     */
    public static boolean isEmptyString(String text) {
        return isEmptyText(text);
    }

    /**
     * Trims first, so "  " counts as blank, while isEmptyText would return false for it.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Resolves through the application instance, so it needs no Activity, but it uses the app's
     * configuration rather than a screen's.
     */
    public static String getString(int id) {
        return Appx.instance.getString(id);
    }

    public static String getStringResource(int id) {
        return getString(id);
    }

    /** Capitalises the first letter of each word and lowers the rest: "rAHUL kumar" gives "Rahul Kumar". */
    public static String toTitleCase(String text) {
        // Null gives "" instead of throwing, so raw API fields can be passed straight in.
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        // start is true for the first character and after any whitespace; punctuation does not
        // start a word, so "x-ray" gives "X-ray", and a word after two spaces is still
        // capitalised.
        boolean start = true;
        for (char c : text.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            start = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /** The title a screen shows: the tile's title, trimmed and title-cased. */
    public static String formatTitle(String title) {
        // A null title throws NullPointerException at trim, unlike toTitleCase, which returns "".
        return toTitleCase(title.trim());
    }

    /** "2024-05-01 14:30:00" gives "01 May 2024, 02:30 PM"; text in another form is shown as it is. */
    public static String formatDatetime(String datetime) {
        // Both formats are built on every call because SimpleDateFormat is not thread-safe;
        // Locale.ENGLISH keeps month names and AM/PM in English whatever the device language.
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(datetime));
        } catch (ParseException | NullPointerException e) {
            return datetime;
        }
    }

    public static boolean isLoggedIn() {
        // Signed in means a non-empty stored USER_ID; each call builds a new LoginManager, which
        // reads the preferences again.
        return !isEmptyText(new LoginManager(Appx.instance).getUserId());
    }

    public static boolean isTablet(Context context) {
        // A smallest width of 600dp is Android's usual tablet threshold, and it does not change
        // with rotation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getScreenHeight() {
        // Reads the system resources, so the height is the display's in pixels and is not tied to
        // any Activity window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Converts dp to whole pixels. */
    public static int dpToPx(Context context, int dp) {
        // Rounds instead of truncating: 3 dp at a density of 2.625 is 7.875, which gives 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        // Always returns a new copy that the caller can change without touching the source; a null
        // list throws.
        return new ArrayList<>(list);
    }

    public static void shareText(Context context, String text) {
        // The chooser title is null, so the system's default chooser heading is shown.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers must pass an Activity context.
        context.startActivity(Intent.createChooser(send, null));
    }

    public static String getShareText(Context context) throws PackageManager.NameNotFoundException {
        // Callers must handle NameNotFoundException from the package lookup; the label is the
        // app's display name as the launcher shows it.
        String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo
                .loadLabel(context.getPackageManager()).toString();
        return "Learn with " + name + ": https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void openAppStore(Context context) {
        // The market scheme needs a store app; without one, startActivity throws
        // ActivityNotFoundException, and openUrl does not catch it.
        openUrl(context, "market://details?id=" + context.getPackageName());
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate the text; a scheme no app handles makes startActivity throw
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Lists the links by title; the one picked opens. */
    public static void openSocialLinks(Activity activity, List<SocialLinksModel> links) {
        // A null or empty list shows a toast instead of an empty dialog.
        if (isEmptyList(links)) {
            Toast.makeText(activity, "No social links", Toast.LENGTH_SHORT).show();
            return;
        }
        // titles keeps the list's order, so the clicked index which maps straight back to
        // links.get(which).
        String[] titles = new String[links.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = links.get(i).title;
        }
        // The click listener captures links, so the list should not change while the dialog is
        // open.
        new AlertDialog.Builder(activity).setItems(titles, (dialog, which) -> openUrl(activity, links.get(which).url)).show();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any transparency and recompresses the image with loss.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP leaves out line breaks, so the string fits in a single JSON or form field.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static boolean hasCameraPermission(Context context) {
        // Only checks the permission; requesting it is up to the caller.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
