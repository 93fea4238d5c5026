package com.dallero.mopub.common;

/** An ad from the ad server: its markup, impression URL and size in dips (0 when not given). */
public class AdResponse {
    public final String html;
    public final String trackingUrl;
    public final int width;
    public final int height;

    public AdResponse(String html, String trackingUrl, int width, int height) {
        this.html = html;
        this.trackingUrl = trackingUrl;
        this.width = width;
        this.height = height;
    }
}
