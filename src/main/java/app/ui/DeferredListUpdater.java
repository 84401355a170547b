/*
 * Runs a deferred update on TestSeriesFragment's test title list, chosen by the mode given at
 * construction. Mode 0 ends a load-more step: it drops the adapter's loading row, clears isLoading
 * and moves the next block of up to 15 entries from recyclerList into the adapter. Any other mode
 * stamps the adapter with the current AppState.
 */
package app.ui;

import com.appx.core.adapter.TestTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import analytics.AppState;
import checks.Preconditions;

public final class DeferredListUpdater implements Runnable {
    public final int mode;
    public final TestSeriesFragment owner;

    public DeferredListUpdater(TestSeriesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TestSeriesFragment fragment = this.owner;
                TestTitleAdapter adapter = fragment.recyclerAdapter;
                if (adapter != null) {
                    // items.size() is read only after removeLoadingItem, and that size is used as
                    // the start index into recyclerList below.
                    adapter.removeLoadingItem();
                    fragment.isLoading = false;
                    TestTitleAdapter adapter2 = fragment.recyclerAdapter;
                    if (adapter2 != null) {
                        // size is the end index of the next block: the current count plus 15. For
                        // example, 15 shown and 40 in recyclerList give size 30, so entries 15 to
                        // 29 are added.
                        int size = adapter2.items.size() + 15;
                        List list = fragment.recyclerList;
                        if (list == null) {
                            Preconditions.throwUninitialized("recyclerList");
                            throw null;
                        } else if (list.size() > size) {
                            TestTitleAdapter adapter3 = fragment.recyclerAdapter;
                            if (adapter3 == null) {
                                Preconditions.throwUninitialized("recyclerAdapter");
                                throw null;
                            }
                            List list2 = fragment.recyclerList;
                            if (list2 != null) {
                                // subList is a view of recyclerList, so it is copied into a new
                                // ArrayList rather than passed on as a live view.
                                adapter3.addItems(new ArrayList(list2.subList(adapter3.items.size(), size)));
                            } else {
                                Preconditions.throwUninitialized("recyclerList");
                                throw null;
                            }
                        } else {
                            TestTitleAdapter adapter4 = fragment.recyclerAdapter;
                            if (adapter4 == null) {
                                Preconditions.throwUninitialized("recyclerAdapter");
                                throw null;
                            }
                            List list3 = fragment.recyclerList;
                            if (list3 == null) {
                                Preconditions.throwUninitialized("recyclerList");
                                throw null;
                            }
                            int size2 = adapter4.items.size();
                            List list4 = fragment.recyclerList;
                            if (list4 != null) {
                                adapter4.addItems(new ArrayList(list3.subList(size2, list4.size())));
                                return;
                            } else {
                                Preconditions.throwUninitialized("recyclerList");
                                throw null;
                            }
                        }
                    } else {
                        Preconditions.throwUninitialized("recyclerAdapter");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("recyclerAdapter");
                    throw null;
                }
                return;
            default:
                TestTitleAdapter testAdapter = this.owner.recyclerAdapter;
                if (testAdapter != null) {
                    // Modes other than 0 only refresh appState from AppState.current(). No notify
                    // call follows, so nothing is redrawn here.
                    testAdapter.appState = AppState.current();
                    return;
                }
                Preconditions.throwUninitialized("recyclerAdapter");
                throw null;
        }
    }
}
