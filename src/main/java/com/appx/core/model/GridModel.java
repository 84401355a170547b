/*
 * Holds one home tile's title, two int image values, a count and a position, all set once by the
 * constructor.
 */
package com.appx.core.model;

/** A tile of the default home grid. */
public class GridModel {
    public String title;
    public int image;
    public int image2;
    public int count;
    public int position;

    public GridModel(String title, int image, int image2, int count, int position) {
        this.title = title;
        this.image = image;
        this.image2 = image2;
        this.count = count;
        this.position = position;
    }
}
