/*
 * Holds one admin chat message's url, exposed through a getter.
 */
package com.appx.core.model;

/** One admin chat message; url is its video, if any. */
public class AUUIChatModel {
    public String url;

    public String getUrl() {
        return url;
    }
}
