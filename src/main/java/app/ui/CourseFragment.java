/*
 * Lists courses with one of three adapters, chosen from the arguments. It loads them either as
 * folder courses through FolderCourseViewModel or as stacked courses through a BoundCallback
 * refresh listener. Results come back through the listener methods: setCourses replaces the
 * adapter contents, setFolderCourses appends to them, and both stop the refresh spinner. A tap
 * opens a purchase sheet whose four options each get a CourseOptionClickListener with its own
 * mode. purchaseCourse either starts the Google sign-in screen or builds an order and hands it to
 * MainActivity.checkout.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;
import com.appx.core.activity.MainActivity;
import com.appx.core.adapter.CourseAdapter;
import com.appx.core.adapter.FolderCourseClickListener;
import com.appx.core.adapter.GridCourseAdapter;
import com.appx.core.adapter.NewUICourseAdapter;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CustomOrderModel;
import com.appx.core.utils.AppUtils;
import com.appx.core.viewmodel.CourseViewModel;
import com.appx.core.viewmodel.FolderCourseViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import callbacks.BoundCallback;
import crop.CropImageContract;
import listeners.CourseListener;
import listeners.FolderCourseListener;

/**
 * A course list: the folder courses, or with a "courseModel" argument that course's stacked courses
 * (from the "apiUrl" argument). Arguments "isGridView" and "isNewUI" pick the layout. Tapping a
 * course offers the purchase options; buying first signs in with Google when nobody is signed in.
 */
public class CourseFragment extends BaseFragment implements FolderCourseListener, CourseListener, FolderCourseClickListener {
    /** Action of the Google sign-in screen. */
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public int orderType;
    public int paymentMode;
    /**
     * Offset passed to getFolderCourses on the first folder load.
     */
    public int pageOffset;
    public boolean isGridView;
    public boolean isNewUI;
    public GridCourseAdapter gridCourseAdapter;
    public NewUICourseAdapter newUICourseAdapter;
    public CourseAdapter courseAdapter;
    public FolderCourseViewModel folderCourseViewModel;
    public CourseViewModel courseViewModel;
    /**
     * Passed to the course view model as the callback for stacked fetches, so results land in
     * setCourses or setLayoutForNoConnection of this fragment.
     */
    public CourseListener listener = this;
    public CourseModel currentCourse;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Registered while the field is initialized, before the fragment is created, as the result API
     * requires; the result goes to a CourseRefreshHandler.
     */
    public final ActivityResultLauncher<Object> signInLauncher = registerForActivityResult(new CropImageContract(7), new CourseRefreshHandler(this));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both view models are scoped to this fragment and are created after super.onCreate has
        // set up the base state.
        folderCourseViewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // Without arguments, both flags stay false and currentCourse stays null, which gives the
        // linear list of folder courses.
        if (getArguments() != null) {
            isGridView = getArguments().getBoolean("isGridView");
            isNewUI = getArguments().getBoolean("isNewUI");
            currentCourse = (CourseModel) getArguments().getSerializable("courseModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout root must be the SwipeRefreshLayout, because it is cast here and returned as
        // the fragment's view.
        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_course, container, false);
        RecyclerView list = refreshLayout.findViewById(R.id.course_list);
        // Only the adapter field that matches the chosen layout is set, and activeAdapter picks it
        // again by the same flags, so the flags must not change after this point.
        if (isGridView) {
            list.setLayoutManager(new GridLayoutManager(context, 2));
            list.setAdapter(gridCourseAdapter = new GridCourseAdapter(this));
        } else {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(isNewUI ? (newUICourseAdapter = new NewUICourseAdapter(this)) : (courseAdapter = new CourseAdapter(this)));
        }
        // A null currentCourse means folder mode. Otherwise the stacked-course listener is
        // installed for pull-to-refresh and also run once now for the first load.
        if (currentCourse == null) {
            refreshLayout.setOnRefreshListener(new CourseRefreshHandler(this));
            folderCourseViewModel.getFolderCourses(this, pageOffset);
        } else {
            // onRefresh never reads kind 0; the target is this fragment and the argument is the
            // "apiUrl" argument.
            BoundCallback stackedRefresh = new BoundCallback(0, this, getArguments().getString("apiUrl"));
            refreshLayout.setOnRefreshListener(stackedRefresh);
            stackedRefresh.onRefresh();
        }
        return refreshLayout;
    }

    private CourseAdapter activeAdapter() {
        // Grid takes precedence over the new UI: when isGridView is true the grid adapter is
        // returned, whatever isNewUI is.
        return isGridView ? gridCourseAdapter : isNewUI ? newUICourseAdapter : courseAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFolderCourses(List<Object> courses, int dataFetchType) {
        // Appends the page to the list already shown; for example, 10 courses plus a page of 5
        // become 15.
        refreshLayout.setRefreshing(false);
        CourseAdapter adapter = activeAdapter();
        // The list is cast unchecked, so an element that is not a CourseModel fails only when the
        // adapter reads it.
        adapter.courses.addAll((List<CourseModel>) (List<?>) courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCourses(List<Object> courses) {
        // Clearing first turns the append in setFolderCourses into a replacement, so a refresh
        // does not duplicate courses.
        activeAdapter().courses.clear();
        setFolderCourses(courses, 0);
    }

    /** A failed stacked-course fetch ends the refresh. */
    @Override
    public void setLayoutForNoConnection() {
        refreshLayout.setRefreshing(false);
    }

    /** Offers the purchase options of the course in a bottom sheet. */
    @Override
    public void folderOnClick(CourseModel course) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(R.layout.sheet_purchase_options);
        // The array position is the mode: buy is 0, book 1, pay in full 2 and pay in parts 3.
        // Reordering the array changes what each button does.
        int[] options = {R.id.option_buy, R.id.option_book, R.id.option_pay_full, R.id.option_pay_parts};
        for (int mode = 0; mode < options.length; mode++) {
            dialog.findViewById(options[mode]).setOnClickListener(new CourseOptionClickListener(dialog, this, course, mode));
        }
        dialog.show();
    }

    public void purchaseCourse(CourseModel course) {
        // With nobody signed in, only the sign-in screen opens and no order is made.
        if (!AppUtils.isLoggedIn()) {
            signInLauncher.launch(new Intent(SIGN_IN_ACTION));
            return;
        }
        // The order uses the course id as its order id and the course price as its amount.
        CustomOrderModel order = new CustomOrderModel();
        order.orderId = course.id;
        order.amount = course.price;
        MainActivity.checkout(requireActivity(), order);
    }
}
