package com.lorrono.covaipost.adapter;

import android.content.Context;

import com.lorrono.covaipost.utils.ImageLoader;

/**
 * Loader used for the ad images.
 */
public class ImageLoaderAds extends ImageLoader {
    public ImageLoaderAds(Context context) {
        super(context);
    }
}
