/*
 * Looks up strings, colors and drawables by resource id through the resources object that UIUtils
 * provides.
 */
package com.weldatra.eg.buyer.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResUtils {

    /**
     * 通过资源ID获取字符串
     */
    public static String string(int id) {
        String str = "";

        // A missing string id yields the empty string. The color and drawable lookups below let
        // the NotFoundException propagate instead.
        try {
            str = UIUtils.getResources().getString(id);
        } catch (Resources.NotFoundException e) {

        }

        return str;
    }

    /**
     * 通过资源ID获取颜色
     */
    public static int color(int id) {
        return UIUtils.getResources().getColor(id);
    }

    /**
     * 根据资源Id获取drawable
     */
    public static Drawable drawable(int id){
        return UIUtils.getResources().getDrawable(id);
    }
}
