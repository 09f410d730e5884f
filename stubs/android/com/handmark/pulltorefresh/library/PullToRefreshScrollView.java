// Stand-in for the pull-to-refresh library's PullToRefreshScrollView: a real ScrollView holding the XML children, then the footer.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    // The ScrollView's only child: the children given in XML, then the footer.
    private LinearLayout mContent;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(VERTICAL);
        scrollView.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    protected void addFooter(View footer) {
        mContent.addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Children added to this widget (from XML) go into the inner ScrollView, above the footer. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        mContent.addView(child, index < 0 ? mContent.getChildCount() - 1 : index, params);
    }
}
