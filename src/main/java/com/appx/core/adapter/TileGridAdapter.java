/*
 * Binds local grid items to shared home tiles: the icon is a drawable resource id, not a URL, and
 * a tap reports the item's own position field.
 */
package com.appx.core.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.GridModel;

import java.util.ArrayList;

/** The default home grid: each tile's icon and title; a tap passes the tile's position on. */
public class TileGridAdapter extends RecyclerView.Adapter<TileHolder> {
    private final ArrayList<GridModel> items;
    private final DefaultTileClickListener listener;

    /** style: the grid style code (5, the home grid, is the only one drawn). */
    public TileGridAdapter(Context context, ArrayList<GridModel> items, DefaultTileClickListener listener, int style) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        GridModel item = items.get(position);
        holder.title.setText(item.title);
        // setImageResource needs a valid drawable id in item.image.
        holder.icon.setImageResource(item.image);
        // item.position, not the bind position, is passed, so the listener gets the tile's own
        // slot value whatever its place in this list.
        holder.itemView.setOnClickListener(v -> listener.onDefaultTileClick(item.position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
