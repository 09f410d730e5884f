/*
 * Builds image URLs and hands them to the Universal Image Loader singleton, which must first be
 * set up through appInit. Every displayImage overload funnels into the five-argument version,
 * which prepends the server base URL to the relative uri. The other helpers read the loader's disk
 * cache and create scroll listeners that pause loading during list scrolling.
 */
package com.weldatra.eg.buyer.utils;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.weldatra.eg.buyer.conf.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;

public class ImageLoadHelper {

    /**
     * Base URL read once from the "weldatra.server" system property, with a fallback default; it
     * is glued directly to each uri, so the caller's uri must not repeat the host or a separator
     * the base already ends with.
     */
    private static String IMG_URL = System.getProperty("weldatra.server", "http://photo.example/");

    /**
     * Must run before any other method here, because the ImageLoader singleton rejects display and
     * cache calls until it has been initialised with a configuration.
     */
    public static void appInit(Context mContext){
        ImageLoader.getInstance().init(ImageLoaderConfig.getDefaultConfig(mContext));
    }


    public static void displayImage(String uri, ImageView imageView){
        displayImage(uri, imageView, null, (ImageLoadingListener)null);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options){
        displayImage(uri, imageView, options, (ImageLoadingListener)null);
    }

    public static void displayImage(String uri, ImageView imageView,  ImageLoadingListener listener){
        displayImage(uri, imageView, null, listener, null);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener){
        displayImage(uri, imageView, options, listener, null);
    }

    /**
     * The other overloads end here with nulls for whatever they omit; null options and listeners
     * leave the loader's defaults in effect.
     */
    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener){
        ImageLoader.getInstance().displayImage(IMG_URL+uri,imageView,options,listener,progressListener);
        // Writes the full requested URL to standard output on each call.
        System.out.print(IMG_URL+uri);
    }

    /**
     * Looks up the raw imageUri without adding IMG_URL, so callers must pass the complete URL that
     * was displayed to find its cached file.
     */
    public static File getDiskCache(String imageUri){
        return ImageLoader.getInstance().getDiskCache().get(imageUri);
    }

    public static PauseOnScrollListener newPauseScrollListener(){
        return newPauseScrollListener(null);
    }

    /**
     * Both true flags pause image loading during scrolling and during flings, and every scroll
     * event is still forwarded to externalListener when one is given.
     */
    public static PauseOnScrollListener newPauseScrollListener(AbsListView.OnScrollListener externalListener){
        return new PauseOnScrollListener(ImageLoader.getInstance(),true,true,externalListener);
    }

}
