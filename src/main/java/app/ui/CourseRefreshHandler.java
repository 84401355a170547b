/*
 * Serves CourseFragment as both its pull-to-refresh listener and the receiver of a Google sign-in
 * activity result. onRefresh empties whichever course adapter the fragment is showing and asks the
 * folder view model to load again. onResult turns a successful sign-in intent into a
 * GoogleSignInAccount and hands it, with the fragment, to SignInTask.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.SignInTask;
import com.appx.core.adapter.CourseAdapter;
import com.appx.core.adapter.GridCourseAdapter;
import com.appx.core.adapter.NewUICourseAdapter;
import com.appx.core.viewmodel.FolderCourseViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import checks.Preconditions;
import result.ResultCallback;
import result.ResultData;

public final class CourseRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, ResultCallback {
    public final CourseFragment owner;

    public CourseRefreshHandler(CourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object obj) {
        ResultData activityResult = (ResultData) obj;
        // Any result code other than RESULT_OK, such as a cancel, is ignored.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // The intent from the sign-in screen carries either the account or the failure, and
            // getResult below unpacks it.
            Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data);
            Preconditions.checkExpressionNotNull(signInTask, "getSignedInAccountFromIntent(...)");
            CourseFragment fragment = this.owner;
            try {
                // A failed sign-in throws ApiException here, so no SignInTask starts and the user
                // is told, as SignInTask does when the server refuses.
                GoogleSignInAccount account = signInTask.getResult(ApiException.class);
                new SignInTask(fragment, account, 2).execute(new Void[0]);
            } catch (ApiException e) {
                Toast.makeText(fragment.context, "Sign-in failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        CourseFragment fragment = this.owner;
        fragment.pageOffset = 0;
        // Only one adapter is cleared. Grid wins when isGridView is set, then new UI, then the
        // plain list. For example, with isGridView and isNewUI both true, only gridCourseAdapter
        // is emptied.
        if (fragment.isGridView) {
            GridCourseAdapter gridAdapter = fragment.gridCourseAdapter;
            if (gridAdapter == null) {
                Preconditions.throwUninitialized("gridCourseAdapter");
                throw null;
            }
            gridAdapter.courses.clear();
            // The course list was cleared directly, so notifyDataSetChanged is what tells the
            // attached view that its rows are gone.
            gridAdapter.notifyDataSetChanged();
        } else if (fragment.isNewUI) {
            NewUICourseAdapter newUIAdapter = fragment.newUICourseAdapter;
            if (newUIAdapter == null) {
                Preconditions.throwUninitialized("newUICourseAdapter");
                throw null;
            }
            newUIAdapter.courses.clear();
            newUIAdapter.notifyDataSetChanged();
        } else {
            CourseAdapter courseAdapter = fragment.courseAdapter;
            if (courseAdapter == null) {
                Preconditions.throwUninitialized("courseAdapter");
                throw null;
            }
            courseAdapter.courses.clear();
            courseAdapter.notifyDataSetChanged();
        }
        // A missing adapter or view model ends the refresh with an exception, from
        // throwUninitialized or the throw null after it, never with a silent skip.
        FolderCourseViewModel folderCourseViewModel = fragment.folderCourseViewModel;
        if (folderCourseViewModel != null) {
            // The fragment itself is passed in, and the view model is asked again with 0 once the
            // lists are already empty.
            folderCourseViewModel.getFolderCourses(fragment, 0);
        } else {
            Preconditions.throwUninitialized("folderCourseViewModel");
            throw null;
        }
    }
}
