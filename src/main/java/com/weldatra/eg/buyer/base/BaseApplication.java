package com.weldatra.eg.buyer.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.weldatra.eg.buyer.utils.ImageLoadHelper;

import org.xutils.x;

/**
 * Holds the application context and main-thread handler that UIUtils hands out (getMainHandler,
 * as ContextWrapper already has an instance getMainThreadHandler).
 */
public class BaseApplication extends Application {

    private static Context mContext;
    private static Handler mMainThreadHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mMainThreadHandler = new Handler();
        x.Ext.init(this);
        ImageLoadHelper.appInit(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }
}
