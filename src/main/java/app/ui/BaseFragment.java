/*
 * Sets up shared fragment state in lifecycle order. onAttach stores the context, the preferences
 * and the login manager, and then onCreate obtains the dashboard view model, so subclasses can use
 * all of them from onCreate on. The wait dialog is shown and dismissed through one private field.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.CourseModel;
import com.appx.core.utils.AppUtils;
import com.appx.core.utils.LoginManager;
import com.appx.core.viewmodel.DashboardViewModel;

/**
 * Base of the app's fragments: the preferences, the user, the dashboard data and the wait dialog.
 */
public class BaseFragment extends Fragment {
    public Context context;
    public SharedPreferences sharedPreferences;
    public SharedPreferences sharedpreferences;
    public SharedPreferences prefs;
    public SharedPreferences tilesSharedPreferences;
    public DashboardViewModel dashboardViewModel;
    public LoginManager loginManager;
    public LoginManager session;
    private ProgressDialog pleaseWaitDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // sharedPreferences, sharedpreferences and prefs all point at the same app preferences
        // object, so a write through one is seen through the others.
        sharedPreferences = sharedpreferences = prefs = AppUtils.getAppPreferences(context);
        // Tile settings live in a separate private preferences file named "tiles".
        tilesSharedPreferences = context.getSharedPreferences("tiles", Context.MODE_PRIVATE);
        // loginManager and session are one and the same instance.
        loginManager = session = new LoginManager(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so each fragment gets its own
        // DashboardViewModel.
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
    }

    public void showPleaseWaitDialog() {
        // Indeterminate dialog with no title; requireContext throws if the fragment is not
        // attached.
        pleaseWaitDialog = ProgressDialog.show(requireContext(), null, "Please wait…", true);
    }

    public void dismissPleaseWaitDialog() {
        // Does nothing when no dialog was ever shown; after dismissing, the field still holds the
        // closed dialog.
        if (pleaseWaitDialog != null) {
            pleaseWaitDialog.dismiss();
        }
    }

    /** Tells the user that the course opens only after Aadhaar verification. */
    protected void showAadharVerification(CourseModel course) {
        // The OK button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(requireContext()).setTitle("Aadhaar verification")
                .setMessage("Verify your Aadhaar to open " + course.courseName + ".")
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
