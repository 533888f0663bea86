package com.lorrono.covaipost.utils;

import android.content.Context;

/**
 * Loader used for the HD story images.
 */
public class ImageLoader_Hd extends ImageLoader {
    public ImageLoader_Hd(Context context) {
        super(context);
    }
}
