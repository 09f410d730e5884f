// Stand-in for the pull-to-refresh library's PullToRefreshAdapterViewBase: reports when the last item becomes visible.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called on every scroll and every layout of the list, in any mode.
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int footers = view instanceof ListView ? ((ListView) view).getFooterViewsCount() : 0;
                boolean lastItemVisible = totalItemCount > footers
                        && firstVisibleItem + visibleItemCount >= totalItemCount - footers;
                // Fires once each time the last item goes from hidden to shown, even on a layout
                // with no touch; the library instead calls it when scrolling comes to rest with
                // the last item shown.
                if (lastItemVisible && !mLastItemVisible && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
                mLastItemVisible = lastItemVisible;
            }
        });
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }
}
