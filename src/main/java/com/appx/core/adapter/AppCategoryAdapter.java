/*
 * Binds each category object to a shared home tile, reading its "name" and "icon" through
 * CardHolder.field, so a non-map item or a missing key yields empty text rather than an error.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/** The user's app categories (JSON objects with "name" and "icon"), each as a tile. */
public class AppCategoryAdapter extends RecyclerView.Adapter<TileHolder> {
    private final List<Object> categories;

    /** style: the row style code (1, the home row, is the only one drawn). */
    public AppCategoryAdapter(List<Object> categories, int style) {
        // The list is held as given, not copied here, so later changes by the caller show only
        // after the adapter is notified.
        this.categories = categories;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        Object category = categories.get(position);
        holder.title.setText(CardHolder.field(category, "name"));
        // Glide loads into the same tile view it is scoped to, so the request is tied to that
        // view.
        Glide.with(holder.icon).load(CardHolder.field(category, "icon")).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
