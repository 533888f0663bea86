package com.lorrono.covaipost.adapter;

/**
 * One ad: the image it shows and the page it opens.
 */
public class AdsFlipperData {
    private final String imageurl2;
    private final String browserUrl;

    public AdsFlipperData(String imageurl2, String browserUrl) {
        this.imageurl2 = imageurl2;
        this.browserUrl = browserUrl;
    }

    public String getImageurl2() {
        return imageurl2;
    }

    public String getBrowserUrl() {
        return browserUrl;
    }
}
