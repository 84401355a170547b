/*
 * Robolectric tests of the doubt detail screen, the profile actions and the image upload screen;
 * each test runs against its own ApiServer, whose URL is written into the app settings. Helpers
 * open a screen through ScreenTest, remember its activity shadow and root view, drive the main
 * looper, and answer activity-result requests by hand, including permission prompts and the
 * cropper's own screen. Camera and gallery flows write a small real PNG where the app expects the
 * photo, so decoding and cropping actually run.
 */
package app.ui;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.utils.AppUtils;
import com.canhub.cropper.BitmapUtils;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import config.AppConfig;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DoubtAndImageScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * host and root are set by show and used by every later view lookup and result answer, so a
     * screen must be shown before those helpers are called.
     */
    private ShadowActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches the first test's cache dir
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Each test gets a fresh server, and API_BASE_URL points the app's requests at it.
        server = ApiServer.start(0);
        AppConfig.settings().edit().putString("API_BASE_URL", server.url()).commit();
        // Every test runs as user u1 named Ann, with one cached doubt exam, e1 named Physics,
        // which the doubt screen uses to resolve exam names.
        AppUtils.getAppPreferences(app).edit().putString("USER_ID", "u1").putString("USER_NAME", "Ann")
                .putString("DOUBT_EXAMS", "[{\"id\":\"e1\",\"examName\":\"Physics\"}]").commit();
    }

    /**
     * Wraps ScreenTest.show and records the activity shadow and root view for the helpers below.
     */
    private <T extends Fragment> T show(Intent intent) throws Exception {
        T fragment = ScreenTest.show(intent);
        host = shadowOf(fragment.requireActivity());
        root = fragment.requireView();
        return fragment;
    }

    /**
     * Builds the doubt from JSON with id d1 plus the given fields, so comment requests always
     * target doubtId d1.
     */
    private void showDoubt(String json) throws Exception {
        show(ScreenTest.open(DoubtActivity.class).putExtra("doubt", new Gson().fromJson("{\"id\":\"d1\"," + json + "}", DoubtListDataModel.class)));
    }

    private ImageUploadFragment openUpload() throws Exception {
        return show(ScreenTest.open(UploadImageActivity.class));
    }

    private <T extends View> T view(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns 0 while the list has no adapter yet, so an await can begin before the comments have
     * loaded.
     */
    private int comments() {
        RecyclerView list = view(R.id.comments_recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Reads the comments the server stored for d1 over plain HTTP, without going through the app's
     * own client.
     */
    private String stored() throws Exception {
        return new String(new URL(server.url() + "doubt_comments?doubtId=d1").openStream().readAllBytes());
    }

    /**
     * Polls up to 300 times: each round sleeps 10 ms of real time for background threads and
     * advances the main looper by 20 ms of fake time. The final assertion turns a timeout into a
     * test failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the tasks already due on the paused main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets a click's pending work launch its request before the shadow's queue is
     * read; the returned intent is the one answer must be given.
     */
    private Intent launched() {
        idle();
        return host.getNextStartedActivityForResult().intent;
    }

    /**
     * Delivers the result to the matching launcher, then idles so its callback runs before any
     * assertion.
     */
    private void answer(Intent request, int code, Intent data) {
        host.receiveResult(request, code, data);
        idle();
    }

    /** Answers the permission request as the system does when the user refuses. */
    private void refusePermission() {
        // The permission result contract pairs each returned name with its grant code, so the
        // request's own names are echoed back with a single DENIED entry.
        Intent request = launched();
        answer(request, RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED}));
    }

    /**
     * Writes a real 4 by 4 RGB PNG with desktop ImageIO, so the Android decoders get a valid
     * image, and returns a file URI to it.
     */
    private static Uri png(File file) throws Exception {
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private void cropOnItsScreen(Intent crop) throws InterruptedException {
        // the cropper asks EGL, which has no GPU behind it here, for its largest texture
        ReflectionHelpers.setStaticField(BitmapUtils.class, "mMaxTextureSize", 2048);
        // Runs the cropper's activity on the app's own crop intent, presses the crop menu item
        // once the image has loaded, and hands the finished screen's result back to the waiting
        // launcher.
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        CropImageView image = screen.findViewById(R.id.cropImageView);
        // Waiting for the whole-image rect means the bitmap has finished loading before crop is
        // pressed.
        await(() -> image.getWholeImageRect() != null);
        shadowOf(screen).clickMenuItem(R.id.crop_image_menu_crop);
        await(screen::isFinishing);
        answer(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static Uri source(Intent crop) {
        // The cropper's source URI sits inside a bundle extra, not directly on the intent.
        return crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE).getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
    }

    @Test
    public void doubtShowsItsDetailsAndCopiesItsLinks() throws Exception {
        // The stored datetime is reformatted into day, month name, year and 12-hour time; exam e1
        // resolves to Physics through the cached DOUBT_EXAMS, and tapping the image or the audio
        // button copies that URL to the clipboard.
        showDoubt("\"examId\":\"e1\",\"userName\":\"Raj\",\"datetime\":\"2024-05-01 14:30:00\",\"doubt\":\"Why?\","
                + "\"image\":\"http://cdn/q.png\",\"audio\":\"http://cdn/q.mp3\"");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("Raj 01 May 2024, 02:30 PM Why? Physics",
                text(R.id.user_name) + " " + text(R.id.datetime) + " " + text(R.id.doubt_text) + " " + text(R.id.exam_name));
        assertEquals(View.VISIBLE, view(R.id.image_card).getVisibility());
        view(R.id.doubt_image).performClick();
        assertEquals("http://cdn/q.png", clipboard.getPrimaryClip().getItemAt(0).getText());
        view(R.id.audio_button).performClick();
        assertEquals("http://cdn/q.mp3", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void doubtCommentsAreListedSentAndDeletedAndEmptyPartsHidden() throws Exception {
        // Of the two posted comments only the d1 one is listed, so comments are filtered by doubt
        // id; the unknown exam e9 and the missing image hide those views.
        ApiServer.post("doubt_comments", "{\"doubtId\":\"d1\",\"comment\":\"first\"}");
        ApiServer.post("doubt_comments", "{\"doubtId\":\"d2\"}");
        showDoubt("\"examId\":\"e9\"");
        assertEquals(View.GONE, view(R.id.exam_name).getVisibility());
        assertEquals(View.GONE, view(R.id.image_card).getVisibility());
        await(() -> comments() == 1);
        ((TextView) view(R.id.comment_input)).setText("thanks");
        // Sending posts the text with the stored user id and name, adds it to the list, and clears
        // the input.
        view(R.id.send_button).performClick();
        await(() -> comments() == 2);
        assertEquals("", text(R.id.comment_input));
        assertTrue(stored().contains("\"comment\":\"thanks\",\"userId\":\"u1\",\"userName\":\"Ann\""));
        RecyclerView list = view(R.id.comments_recycler);
        // Each deletion goes through the row's own delete button, and the list shrinks only after
        // the server answers.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_delete).performClick();
        await(() -> comments() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_delete).performClick();
        // After the last delete the whole list is hidden, not merely left empty.
        await(() -> list.getVisibility() == View.GONE);
    }

    /** Legacy graphics lack the file-descriptor decoder that ImageView.setImageURI reaches from API 31 on. */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * Opens the descriptor as a stream and defers to the stream-based factory that the legacy
         * shadow already provides.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), null, animated, source);
        }
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void doubtCameraPhotoIsCroppedPreviewedAndSentWithTheComment() throws Exception {
        // Granting CAMERA up front skips the permission prompt, so the button's first launch is
        // the capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        showDoubt("\"examId\":\"e1\"");
        view(R.id.camera_button).performClick();
        Intent capture = launched();
        // Answering with OK and no data is enough because the photo is expected at the capture's
        // EXTRA_OUTPUT URI, which then becomes the crop source.
        answer(capture, RESULT_OK, null);
        Intent crop = launched();
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), source(crop));
        CropImageOptions options = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE).getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        // Doubt crops use guidelines turned on and PNG output.
        assertEquals("ON PNG", options.guidelines + " " + options.outputCompressFormat);
        // The simulated camera wrote no file, so a PNG is written into the cache dir under the
        // URI's last path segment before cropping.
        png(new File(app.getCacheDir(), source(crop).getLastPathSegment()));
        cropOnItsScreen(crop);
        // A successful crop shows the preview; sending then uploads it, and the stored comment's
        // image points at an upload path on the test server.
        assertEquals(View.VISIBLE, view(R.id.preview_image).getVisibility());
        view(R.id.send_button).performClick();
        await(() -> comments() == 1);
        assertTrue(stored().contains("\"image\":\"" + server.url() + "uploads/1.jpg\""));
    }

    @Test
    public void profileActionsOpenUploadLinksShareAndStore() throws Exception {
        // One stored social link lets the test check the first item of the links dialog.
        AppUtils.getAppPreferences(app).edit().putString("SOCIAL_LINKS", "[{\"title\":\"YouTube\",\"url\":\"https://yt\"}]").commit();
        ProfileFragment profile = show(ScreenTest.open(ProfileActivity.class));
        // The profile's root is a ViewGroup whose children 0 to 3 are used in order as the upload,
        // links, share and store-page actions.
        ViewGroup actions = (ViewGroup) root;
        actions.getChildAt(0).performClick();
        assertEquals(UploadImageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        actions.getChildAt(1).performClick();
        assertEquals("YouTube", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
        actions.getChildAt(2).performClick();
        assertEquals(AppUtils.getShareText(app), shared());
        actions.getChildAt(3).performClick();
        assertEquals("market://details?id=com.appx.core", shadowOf(app).getNextStartedActivity().getDataString());
        // A SettingsClickListener built for the profile with index 5 shares an empty text, unlike
        // the share action.
        new SettingsClickListener(profile, 5).onClick(null);
        assertEquals("", shared());
    }

    private String shared() {
        // Shares are wrapped in a chooser, so the text is read from the inner EXTRA_INTENT.
        return ((Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void uploadPhotoAndPickAreProcessedCroppedShownAndSaved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ImageUploadFragment upload = openUpload();
        upload.binding.cameraButton.performClick();
        Intent capture = launched();
        // The fragment exposes takePhotoPath, so the PNG is written there before the capture
        // result arrives.
        png(new File(upload.takePhotoPath));
        answer(capture, RESULT_OK, null);
        Intent crop = launched();
        // The photo is first copied into a processed_ file under the cache images folder, and that
        // copy becomes the crop source.
        assertTrue(source(crop).getPath().contains("/images/processed_"));
        cropOnItsScreen(crop);
        // After cropping, the image layout replaces the upload layout and the image is saved as
        // base64 in preferences.
        assertEquals(View.VISIBLE, upload.binding.imageLayout.getVisibility());
        assertEquals(View.GONE, upload.binding.uploadLayout.getVisibility());
        assertTrue(upload.sharedPreferences.getString("SAVED_IMAGE_BASE64", "").length() > 0);
        upload.binding.galleryButton.performClick();
        Intent pick = launched();
        answer(pick, RESULT_OK, new Intent());
        // A gallery result that carries no data URI shows a failure toast.
        assertEquals("Failed to get the photo", ShadowToast.getTextOfLatestToast());
        Uri picked = png(File.createTempFile("pick", ".png"));
        answer(pick, RESULT_OK, new Intent().setData(picked));
        // A picked PNG is also processed into the images folder before cropping.
        assertTrue(source(launched()).getPath().contains("/images/processed_"));
        File images = new File(app.getCacheDir(), "images");
        // Moving the images folder away and creating a plain file at its path makes processing
        // fail, and the crop then falls back to the picked URI itself.
        images.renameTo(new File(app.getCacheDir(), "moved"));
        images.createNewFile();
        answer(pick, RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, source(launched()));
    }

    @Test
    public void uploadToastsRefusalsAndFailures() throws Exception {
        ImageUploadFragment upload = openUpload();
        // With nothing granted, refusing the first request shows the storage message and leads to
        // a CAMERA request; refusing that one shows the camera message.
        refusePermission();
        assertEquals("Need Storage Permission to upload images", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CAMERA, host.getLastRequestedPermission().requestedPermissions[0]);
        refusePermission();
        assertEquals("Need Camera Permission to upload images", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        upload.binding.cameraButton.performClick();
        // A cancelled capture shows a failure toast.
        answer(launched(), RESULT_CANCELED, null);
        assertEquals("Failed to take a photo", ShadowToast.getTextOfLatestToast());
        // startCrop accepts any URI, here the empty one; a cancelled crop result shows a toast
        // that begins with the crop-failure prefix and then gives the reason.
        upload.startCrop(Uri.EMPTY);
        answer(launched(), RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to crop image: "));
    }
}
