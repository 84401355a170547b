/*
 * Callback from TilesAdapter with the configured tile that was tapped.
 */
package com.appx.core.adapter;

import com.appx.core.model.Tile;

/** Told when a configured tile is tapped. */
public interface TileClickListener {
    void onTileClick(Tile tile);
}
