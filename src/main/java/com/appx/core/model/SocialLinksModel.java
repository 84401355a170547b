/*
 * AppUtils.openSocialLinks shows title in its dialog and opens url when that entry is picked.
 */
package com.appx.core.model;

/** A social link of the app. */
public class SocialLinksModel {
    public String id;
    public String title;
    public String url;
    public String icon;
}
