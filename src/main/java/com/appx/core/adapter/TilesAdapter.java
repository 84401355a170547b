/*
 * Shows configured tiles from an AsyncListDiffer, loading each icon from its URL with Glide and
 * passing the tapped tile object to the listener. Callers update the tiles by submitting lists to
 * the public differ.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.Tile;
import com.bumptech.glide.Glide;

/** The configured home tiles: each tile's icon and title; a tap passes the tile on. */
public class TilesAdapter extends RecyclerView.Adapter<TileHolder> {
    public final AsyncListDiffer<Tile> differ = TileHolder.differ(this);
    private final TileClickListener listener;

    /** theme: the configured tile theme ("0" the plain one, the only one drawn). */
    public TilesAdapter(int theme, TileClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TileHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        // Reads the differ's current list, which holds the last submitted tiles once the diff has
        // been applied.
        Tile tile = differ.getCurrentList().get(position);
        holder.title.setText(tile.title);
        Glide.with(holder.icon).load(tile.iconUrl).into(holder.icon);
        // The lambda captures this row's tile, so a recycled tile reports the tile it now shows.
        holder.itemView.setOnClickListener(v -> listener.onTileClick(tile));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
