/*
 * ImageView that downloads an image from a URL on the shared thread pool and sets it as the view
 * background on the UI thread.
 */
package com.weldatra.eg.buyer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebTextView extends ImageView {

	private static final String TAG = "WebImageView";

	public WebTextView(Context context) {
		super(context);
	}

	public WebTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * act supplies runOnUiThread, because view methods may only be called on the UI thread while
	 * the download runs on a pool thread.
	 */
	public void setImageUrl(final String url,final Activity act) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				InputStream is = null;
				try {
					URL mURL = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
					is = conn.getInputStream();
					// The decoded drawable is placed as the background, not the image source, so
					// it is scaled to the view bounds. Any network or decode failure is only
					// logged and leaves the view unchanged.
					final Drawable bmp = BitmapDrawable.createFromStream(is, "src");
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setBackgroundDrawable(bmp);
						}
					});
				} catch (Exception e) {
					Log.e(TAG, "setImageUrl error", e);
				} finally {
					// Runs whether or not decoding succeeded, so the stream is closed on every
					// path.
					IOUtils.closeQuietly(is);
				}
			}
		});
	}
}
