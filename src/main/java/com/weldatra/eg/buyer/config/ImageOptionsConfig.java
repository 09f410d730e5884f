/*
 * Loads images into ImageView widgets through the xUtils image loader. The remote helpers put
 * HttpRequest.IMAGE_URL in front of the given path and use the shared options from
 * getDefaultConfig, round or square. The local helpers pass the path through unchanged.
 */
package com.weldatra.eg.buyer.config;

import android.widget.ImageView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.utils.HttpRequest;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImageOptionsConfig {
    /**
     * 获取默认图片加载配置
     *
     */
    public static ImageOptions getDefaultConfig(boolean isCircle) {
        // Builds a fresh options object on each call. The default icon shows while loading and on
        // failure, images are cropped and kept in the memory cache, and GIFs are not skipped.
        // isCircle alone decides whether the image is clipped to a circle.
        return new ImageOptions.Builder()
                .setCrop(true)
                .setLoadingDrawableId(R.drawable.default_icon)
                .setFailureDrawableId(R.drawable.default_icon)
                .setUseMemCache(true)
                .setIgnoreGif(false)//不忽略gif图片
                .setCircular( isCircle)
            .build();
    }


    /**
     * 获取图片资源
     *
     * @param imageSourceView
     * @param url
     */
    public static void setCircleImage(ImageView imageSourceView, String url) {
    	x.image().bind(imageSourceView,  HttpRequest.IMAGE_URL + url, ImageOptionsConfig.getDefaultConfig(true));
    }

    /**
     * 获取图片资源
     *
     * @param imageSourceView
     * @param url
     */
    public static void setImageSource(ImageView imageSourceView, String url) {
    	x.image().bind(imageSourceView,   HttpRequest.IMAGE_URL + url, ImageOptionsConfig.getDefaultConfig(false));
    }

    

    /**
     * 获取图片资源
     *
     * @param imageSourceView
     * @param url
     */
    public static void setImageSourceFromLocal(ImageView imageSourceView, String url) {
    	// Passes no options, so the loader's own defaults apply and no placeholder icon is set.
    	x.image().bind(imageSourceView,   url);
    }
    
    
    /**
     * 获取图片资源
     *
     * @param imageSourceView
     * @param url
     */
    public static void setCircleImageSourceFromLocal(ImageView imageSourceView, String url) {
    	x.image().bind(imageSourceView,   url,ImageOptionsConfig.getDefaultConfig(true));
    }
}
