/*
 * Builds the Universal Image Loader settings: getDefaultConfig creates the global configuration
 * and installs getHomeClassOption's display options as the default for display calls that pass
 * none.
 */
package com.weldatra.eg.buyer.conf;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.weldatra.eg.buyer.R;

/**
 * Universal Image Loader setup: memory and disk cache, default_icon while loading and on failure.
 */
public class ImageLoaderConfig {

    public static ImageLoaderConfiguration getDefaultConfig(Context context) {
        // Loader threads run two steps below normal priority, so decoding competes less with the
        // UI thread; the disk cache is capped at 50 * 1024 * 1024 bytes, which is 50 MB.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(getHomeClassOption(context))
                .build();
    }

    public static DisplayImageOptions getHomeClassOption(Context context) {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory but
        // dropping transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_icon)
                .showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
