/*
 * Plain data of one configured tile: where it leads and the URL of its icon.
 */
package com.appx.core.model;

/** A configured home tile. */
public class Tile {
    public String title;
    public String type;
    public String link;
    public String examId;
    public String folderId;
    public String iconUrl;
}
