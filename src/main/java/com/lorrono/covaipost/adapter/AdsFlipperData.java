package com.lorrono.covaipost.adapter;

/**
 * One ad: the image it shows and the page it opens.
 */
public class AdsFlipperData {
    private final String imageUrl;
    private final String browserUrl;

    public AdsFlipperData(String imageUrl, String browserUrl) {
        this.imageUrl = imageUrl;
        this.browserUrl = browserUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBrowserUrl() {
        return browserUrl;
    }
}
