/*
 * Replaces the parent's height limit with an AT_MOST size too large to reach, so the grid reports
 * the full height of all its rows instead of scrolling inside itself.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在ScrollView中的GridView: 按全部条目的高度测量
 */
public class GridInScrollView extends GridView {

    public GridInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
