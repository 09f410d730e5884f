/*
 * Pages a fixed list of ready-made ImageViews: each page adds the list's view to the pager, the
 * view itself is the page key, and destroyItem removes it again.
 */
package com.weldatra.eg.buyer.base.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per banner image.
 */
public class BannerAdapter extends PagerAdapter {
    private List<ImageView> mDatas;

    public BannerAdapter(List<ImageView> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mDatas.get(position);
        // A view can have only one parent, so destroyItem must remove it before this page is built
        // again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
