/*
 * Plain tiles configuration; tileSpan stays a string and isActive an int, so callers must convert
 * them.
 */
package com.appx.core.model;

import java.util.List;

/** The tiles configuration: grid span, theme, active flag and tiles. */
public class TilesModel {
    public String tileSpan;
    public String theme;
    public int isActive;
    public List<Tile> tiles;
}
