/*
 * Adapts a TileRemovalRule to a Predicate, so a list of tiles can drop the matching ones, for
 * example with removeIf.
 */
package app.ui;

import com.appx.core.activity.TileRemovalRule;
import com.appx.core.model.Tile;

import java.util.function.Predicate;

/** True for the tiles a removal rule takes off the home grid; source 0 is view creation, 1 the subscription answer. */
public class TileRemovalPredicate implements Predicate<Tile> {
    private final TileRemovalRule rule;

    /**
     * source is not kept, so both sources behave the same.
     */
    public TileRemovalPredicate(TileRemovalRule rule, int source) {
        this.rule = rule;
    }

    @Override
    public boolean test(Tile tile) {
        return rule.matches(tile);
    }
}
