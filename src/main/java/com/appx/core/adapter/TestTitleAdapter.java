/*
 * Keeps a paged list of test titles in which a trailing null marks a loading row drawn as a
 * ProgressBar, with view type 1 for that row and 0 for titles. Callers append pages with addItems
 * and add the loading row before a fetch, removing it after, so it stays last.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.AppState;

/** Test titles (JSON objects with a "title"), with a loading row at the end while more are on their way. */
public class TestTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The rows; null is the loading row. */
    public final List<Object> items = new ArrayList<>();
    public AppState appState;

    public void addItems(List<?> more) {
        int start = items.size();
        items.addAll(more);
        // Notifies only the appended range; e.g. with 10 items, adding 5 reports an insert of 5
        // starting at position 10, that is positions 10 to 14.
        notifyItemRangeInserted(start, more.size());
    }

    public void addLoadingItem() {
        items.add(null);
        // The null just added is the last item, so its index is size minus one.
        notifyItemInserted(items.size() - 1);
    }

    public void removeLoadingItem() {
        int last = items.size() - 1;
        // Only a null in the last slot is removed, so calling this twice, on an empty list or
        // after titles were added does nothing.
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The title layout's root must itself be a TextView, because binding casts itemView
        // straight to one.
        return new RecyclerView.ViewHolder(viewType == 1 ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_title, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The loading row has nothing to bind; a title item must be a Map, and a missing "title"
        // key shows as the text "null".
        if (item != null) {
            ((TextView) holder.itemView).setText(String.valueOf(((Map<?, ?>) item).get("title")));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
