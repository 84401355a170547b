/*
 * Tile predicate that matches by tile type alone, whatever rule number it was built with.
 */
package com.appx.core.activity;

import com.appx.core.model.Tile;

/** A test-pass tile rule: rule 5 (pass on, no paid pass stored) and rule 4 (pass unpaid) both match TEST_PASS tiles, the screen a paid pass opens. */
public class TileRemovalRule {
    public TileRemovalRule(int rule) {
    }

    public boolean matches(Tile tile) {
        // The constant comes first, so a tile whose type is null simply does not match.
        return "TEST_PASS".equals(tile.type);
    }
}
