// Stand-in for the pull-to-refresh library's PullToRefreshBase (the app's customised fork): the real view, a footer, refresh callbacks.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, BOTH, END_AUTO_ONLY, PULL_FROM_START_END_AUTO;

        boolean canPullDown() {
            return this == BOTH || this == PULL_FROM_START_END_AUTO;
        }

        boolean canPullUp() {
            return this == BOTH;
        }

        boolean isEndAuto() {
            return this == END_AUTO_ONLY || this == PULL_FROM_START_END_AUTO;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    static final String FOOTER_LOADING = "正在加载...";
    static final String FOOTER_NO_MORE = "没有更多数据了";

    protected final T mRefreshableView;
    private final TextView mFooterText;
    private final int mPullDistance;
    private Mode mMode = Mode.DISABLED;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDownAtStart, mDownAtEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mPullDistance = (int) (80 * density);

        // The widget's XML attributes (numColumns, divider, ...) also reach the inner view, as in the library.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        addViewInternal(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setTextColor(Color.GRAY);
        int padding = (int) (12 * density);
        mFooterText.setPadding(0, padding, 0, padding);
        mFooterText.setVisibility(GONE);
        // Wrapped so that a gone footer takes no room inside a ListView.
        FrameLayout footer = new FrameLayout(context);
        footer.addView(mFooterText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooter(footer);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the footer below the content; by default below the refreshable view. */
    protected void addFooter(View footer) {
        addViewInternal(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        if (mode.isEndAuto()) {
            showFooterAutoLayout();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Accepted only: this stand-in never blocks scrolling while refreshing. */
    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    /** Footer shows "loading more". */
    public final void showFooterAutoLayout() {
        mFooterText.setText(FOOTER_LOADING);
        mFooterText.setVisibility(VISIBLE);
    }

    /** Footer shows "no more data". */
    public final void showNoMoreView() {
        mFooterText.setText(FOOTER_NO_MORE);
        mFooterText.setVisibility(VISIBLE);
    }

    /** Footer goes back to "loading more" (it stays hidden if it is hidden). */
    public final void resetAutoLoadingView() {
        mFooterText.setText(FOOTER_LOADING);
    }

    /**
     * Pull gesture: a drag of at least 80dp that starts while the content is at its top (down) or
     * bottom (up) refreshes, if the mode allows that direction. The content still gets every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownAtStart = !mRefreshableView.canScrollVertically(-1);
                mDownAtEnd = !mRefreshableView.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (dy >= mPullDistance && mDownAtStart) {
                    pullToRefresh(true);
                } else if (-dy >= mPullDistance && mDownAtEnd) {
                    pullToRefresh(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void pullToRefresh(boolean fromStart) {
        if (mRefreshing || !(fromStart ? mMode.canPullDown() : mMode.canPullUp())) {
            return;
        }
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
