/*
 * Holds one inflated home tile's icon and title views and builds the AsyncListDiffer that
 * SocialLinksAdapter and TilesAdapter keep their lists in. The differ treats two items as one row
 * only when they are the same object, and as unchanged when equals holds.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

/** A home grid cell (home_item_tile): icon over title. */
public class TileHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    private TileHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.tileIcon);
        title = view.findViewById(R.id.tileTitle);
    }

    public static TileHolder create(ViewGroup parent) {
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_tile, parent, false));
    }

    /** A differ for the adapter whose items are compared by identity. */
    static <T> AsyncListDiffer<T> differ(RecyclerView.Adapter<?> adapter) {
        // The differ sends its updates to the given adapter, so it must be built with the adapter
        // that reads its current list.
        return new AsyncListDiffer<>(adapter, new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T a, @NonNull T b) {
                // Identity matching means a freshly parsed list of equal values counts as all new;
                // e.g. two items replaced by two equal copies give two removals and two
                // insertions.
                return a == b;
            }

            @Override
            public boolean areContentsTheSame(@NonNull T a, @NonNull T b) {
                // Only called for pairs already matched by identity above.
                return a.equals(b);
            }
        });
    }
}
