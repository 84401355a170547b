/*
 * Gson target for each slider entry that DashboardViewModel caches under SLIDER_DATA.
 */
package com.appx.core.model;

/** A home slider item. */
public class SliderModel {
    public String id;
    public String image;
    public String link;
    public String title;
}
