/*
 * Callback for default grid taps, given the tile's own position value rather than its adapter
 * index.
 */
package com.appx.core.adapter;

/** Told when a tile of the default grid is tapped. */
public interface DefaultTileClickListener {
    void onDefaultTileClick(int position);
}
