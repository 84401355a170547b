/*
 * Fetches all test titles once, keeps them in recyclerList and feeds the adapter in steps through
 * DeferredListUpdater. A step runs directly after the fetch, and is posted when the list is
 * scrolled to its end or the fragment resumes. isLoading stops a second scroll step from starting
 * while one is pending.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.adapter.TestTitleAdapter;
import com.appx.core.viewmodel.TestPassViewModel;

import java.util.List;

/**
 * The test series screen: the fetched test titles ("test_titles"), shown 15 at a time as the list
 * is scrolled to its end, with the start and details actions.
 */
public class TestSeriesFragment extends BaseFragment {
    public TestTitleAdapter recyclerAdapter;
    public boolean isLoading;
    public List<?> recyclerList;
    public RecyclerView recycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_test_series, container, false);
        view.findViewById(R.id.start_test).setOnClickListener(new TestSeriesClickListener(this, 0));
        view.findViewById(R.id.test_details).setOnClickListener(new TestSeriesClickListener(this, 1));
        recyclerAdapter = new TestTitleAdapter();
        recycler = view.findViewById(R.id.test_list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(recyclerAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // A step starts only when none is pending, the titles have arrived, some are still
                // unshown and the list cannot scroll further down. For example, with 40 titles and
                // 15 shown it loads; with all 40 shown it does not.
                if (!isLoading && recyclerList != null && recyclerAdapter.items.size() < recyclerList.size() && !list.canScrollVertically(1)) {
                    // Set before posting, so further scroll events during the wait do nothing.
                    isLoading = true;
                    recyclerAdapter.addLoadingItem();
                    // Posted rather than run directly, so the adapter is not changed inside the
                    // scroll callback.
                    list.post(new DeferredListUpdater(TestSeriesFragment.this, 0));
                }
            }
        });
        new ViewModelProvider(this).get(TestPassViewModel.class).getTestTitles(list -> {
            recyclerList = list;
            // The first step runs at once, inside the fetch callback.
            new DeferredListUpdater(this, 0).run();
        }, error -> Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show());
        return view;
    }

    /** The user may have signed in or out meanwhile: the list is stamped with the app state again. */
    @Override
    public void onResume() {
        super.onResume();
        // recycler exists here because onCreateView runs before onResume.
        recycler.post(new DeferredListUpdater(this, 1));
    }
}
