/*
 * Checks view models end to end against a local ApiServer. Before each test the server starts and
 * the API_BASE_URL setting is pointed at it. Each test seeds data with ApiServer.post, calls a
 * view model method with a Screen that records its callbacks, and uses await to poll until the
 * awaited field is set. All view models come from one ViewModelStore, so clearing it ends them,
 * which the cancellation test relies on.
 */
package com.appx.core.viewmodel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.appx.core.model.AddDoubtCommentModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.DoubtCommentListDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import listener.DoubtsView;
import listener.ImageUploadListener;
import listeners.FolderFilterListener;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ViewModelCallsTest {
    /**
     * Shared by every model() call in a test; the provider hands back the same instance per class
     * until clear() is called, after which a new one is built.
     */
    private final ViewModelStore store = new ViewModelStore();
    private ApiServer server;

    /** Records what the doubt comments screen is told, and on which thread. */
    static class Screen implements DoubtsView, ImageUploadListener, FolderFilterListener {
        List<?> comments;
        /**
         * Null until the call answers, so await can tell a reply from no reply; tests reset it to
         * null before a second call.
         */
        Boolean added;
        Boolean deleted;
        String uploaded;
        List<CourseModel> filterOne;
        Boolean filterOneFolderWise;
        /**
         * Set only by setDoubtComments, to the calling thread's looper (null on a thread without
         * one), for the main-thread check.
         */
        Looper looper;

        public void addDoubts(String imageUrl, String audioUrl) { }
        public void doubtAddedSuccessfully(boolean success) { added = success; }
        public void doubtDeletedSuccessfully(boolean success) { deleted = success; }
        public void setDoubtComments(List<?> list) { comments = list; looper = Looper.myLooper(); }
        public void setDoubtExams(List<?> list) { }
        public void setDoubtList(List<?> list) { }
        public void setTeachers(List<?> list) { }
        public void uploadedSuccessfully(String path) { uploaded = path; }
        public void setFolderFilterOneCourses(List<CourseModel> c, int type, boolean folderWise) { filterOne = c; filterOneFolderWise = folderWise; }
        public void setFolderFilterTwoCourses(List<CourseModel> c, int type, boolean folderWise) { }
        public void setFolderFilterThreeCourses(List<CourseModel> c, int type, boolean folderWise) { }
    }

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // commit() writes synchronously, so the address is stored before any view model reads it;
        // the unreachable-server test overwrites it the same way.
        AppConfig.settings().edit().putString("API_BASE_URL", server.url()).commit();
    }

    private <T extends androidx.lifecycle.ViewModel> T model(Class<T> type) {
        // NewInstanceFactory builds the class through its no-argument constructor; get keys the
        // instance by class in store.
        return new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(type);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round idles the paused main looper
        // so callbacks posted there run. The final assert fails the test on timeout rather than
        // letting it read unset fields.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void commentsOfTheDoubtAreListedAddedAndDeletedOnTheMainThread() throws Exception {
        ApiServer.post("doubt_comments", "{\"doubtId\":\"d1\",\"comment\":\"first\"}");
        ApiServer.post("doubt_comments", "{\"doubtId\":\"d2\",\"comment\":\"other doubt\"}");
        CustomDoubtsViewModel doubts = model(CustomDoubtsViewModel.class);
        Screen screen = new Screen();

        // The add is awaited before listing, so the list already holds it. The seeded d1 comment
        // plus "second", with the d2 comment filtered out, gives size 2 and the new one at index
        // 1.
        doubts.addNewDoubtComment(screen, new AddDoubtCommentModel("d1", "second", "u1", "Ann", "", ""));
        await(() -> screen.added != null);
        doubts.getDoubtComments(screen, "d1");
        await(() -> screen.comments != null);

        assertTrue(screen.added);
        assertSame(getMainLooper(), screen.looper);
        assertEquals(2, screen.comments.size());
        DoubtCommentListDataModel added = (DoubtCommentListDataModel) screen.comments.get(1);
        assertEquals("second", added.comment);
        assertEquals("Ann", added.userName);

        doubts.deleteDoubtComment(screen, added.id);
        await(() -> screen.deleted != null);
        assertTrue(screen.deleted);
        // Cleared so the await waits for the second delete's answer instead of seeing the first
        // one's true; deleting an id already gone reports false.
        screen.deleted = null;
        doubts.deleteDoubtComment(screen, added.id);
        await(() -> screen.deleted != null);
        assertFalse(screen.deleted);
    }

    @Test
    public void uploadAnswersTheUrlThatServesIt() throws Exception {
        File image = File.createTempFile("pick", ".jpg");
        // Three known bytes, so the round trip through the returned URL can be compared byte for
        // byte.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        Screen screen = new Screen();

        model(ImageHelperViewModel.class).uploadByApi(screen, ".jpg", Uri.fromFile(image), null);

        await(() -> screen.uploaded != null);
        // The first upload to a fresh server is expected at uploads/1 with the extension passed to
        // uploadByApi.
        assertEquals(server.url() + "uploads/1.jpg", screen.uploaded);
        assertArrayEquals(new byte[] {1, 2, 3}, new URL(screen.uploaded).openStream().readAllBytes());
    }

    @Test
    public void folderFilterRowGetsItsCoursesAndTheFirstCoursesFolderWiseFlag() throws Exception {
        ApiServer.post("folder_courses", "{\"filter\":\"one\",\"courseName\":\"A\",\"folderWiseCourse\":\"1\"}");
        ApiServer.post("folder_courses", "{\"filter\":\"two\",\"courseName\":\"B\",\"folderWiseCourse\":\"0\"}");
        Screen screen = new Screen();

        // Only the course seeded under filter one comes back, and its folderWiseCourse "1" becomes
        // the true flag passed with the list.
        model(FolderCourseViewModel.class).getFolderFilterOneCourses(screen, 0);

        await(() -> screen.filterOne != null);
        assertEquals(1, screen.filterOne.size());
        assertEquals("A", screen.filterOne.get(0).courseName);
        assertTrue(screen.filterOneFolderWise);
    }

    @Test
    public void callCanceledWhenTheScreenGoesAwayReportsNothing() throws Exception {
        ApiServer.post("doubt_comments", "{\"doubtId\":\"d1\",\"comment\":\"first\"}");
        Screen gone = new Screen();
        Screen next = new Screen();

        model(CustomDoubtsViewModel.class).getDoubtComments(gone, "d1");
        // Clearing the store ends the first view model while its listing is in flight; gone must
        // never hear back, even though the server has data for d1.
        store.clear();
        // Calls run in order, so once the next screen has its answer the canceled one was dispatched.
        model(CustomDoubtsViewModel.class).getDoubtComments(next, "d1");

        await(() -> next.comments != null);
        assertNull(gone.comments);
    }

    @Test
    public void unreachableServerIsAFailedAdd() throws Exception {
        // A base URL the test treats as unreachable, so each call's connection fails.
        AppConfig.settings().edit().putString("API_BASE_URL", "http://localhost:1/").commit();
        Screen screen = new Screen();
        CustomDoubtsViewModel doubts = model(CustomDoubtsViewModel.class);

        // Both calls go out, and since they run in order, the listing has failed by the time the
        // add reports. A failed listing must leave comments null, while a failed add reports
        // false.
        doubts.getDoubtComments(screen, "d1");
        doubts.addNewDoubtComment(screen, new AddDoubtCommentModel("d1", "hi", "u1", "Ann", "", ""));

        await(() -> screen.added != null);
        assertFalse(screen.added);
        assertNull(screen.comments);
    }
}
