/*
 * Shows a URL's bitmap in an ImageView. A hit in the process-wide cache is set at once; otherwise
 * the view gets a placeholder while a pool thread downloads the bitmap, caches it and posts it
 * back to the main thread. The view-to-URL map lets a late download be dropped when its view has
 * since been asked for a different URL.
 */
package com.lorrono.covaipost.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lorrono.covaipost.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the main thread, keeps them in memory by URL, and sets each on its
 * ImageView unless that view has since been given another URL.
 */
public class ImageLoader {
    /**
     * Static, so every loader, subclasses included, shares one cache; nothing here removes
     * entries.
     */
    private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Weak keys let views be collected; each view maps to the last URL it was given.
     */
    private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * At most three downloads run at once; further requests wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // Recorded before the cache check, so even a cache hit supersedes a pending download for
        // an older URL.
        views.put(imageView, url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(R.drawable.dummy_image_inner);
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = download(url);
                // A failed download is not cached and leaves the placeholder, so a later call
                // tries again.
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                handler.post(new Runnable() {
                    public void run() {
                        if (url.equals(views.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any failure, including a malformed URL, becomes null; decodeStream also yields null
            // for data it cannot decode.
            return null;
        }
    }
}
