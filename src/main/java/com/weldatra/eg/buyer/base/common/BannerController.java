/*
 * Builds an image banner: it inflates the banner layout, puts the image views into a `ViewPager`
 * with one indicator dot per image, and optionally auto-advances through `SwitchTask`. The
 * page-change listener moves the highlighted dot. The touch listener pauses auto-advance while a
 * finger is down and resumes it on release. Callers take the built view from `getRootView` and can
 * start or stop the auto-advance.
 */
package com.weldatra.eg.buyer.base.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.utils.SwitchTask;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.FocusViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BannerController implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    protected boolean mNeedScroll=true;
    protected List<ImageView> mDatas;
    protected Context mContext;
    @ViewInject(R.id.vp_banner)
    private FocusViewPager mViewPager;
    @ViewInject(R.id.ll_banner_points)
    private LinearLayout mPointContainer;
    private BannerAdapter bannerAdapter;
    protected View mRootView;
    /**
     * Created only when scrolling is wanted and there is more than one image.
     */
    private SwitchTask mSwitchTask;

    public BannerController(Context context, List<ImageView> datas, boolean needScroll) {
        mContext=context;
        mDatas = datas;
        mNeedScroll=needScroll;
        // The view is built in the constructor, so `mContext`, `mDatas` and `mNeedScroll` must be
        // assigned before this call.
        mRootView = initView(context);
    }

    public SwitchTask getmSwitchTask() {
        return mSwitchTask;
    }

    protected View initView(Context context) {
        mRootView = View.inflate(mContext, R.layout.banner_content,null);
        x.view().inject(this,mRootView);
        initViewPager();
        return mRootView;
    }


    private void initViewPager() {
        // A null or empty list gets one placeholder image, so the pager always has at least one
        // page.
        if (mDatas == null ||mDatas.isEmpty()){
            if (mDatas == null) {
                mDatas = new ArrayList<ImageView>();
            }
            ImageView mDefaultIv = new ImageView(mContext);
            mDefaultIv.setImageResource(R.drawable.default_icon);
            mDefaultIv.setScaleType(ImageView.ScaleType.FIT_XY);
            mDatas.add(mDefaultIv);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(mDatas);
        }
        mViewPager.setAdapter(bannerAdapter);
        createPoint();
        // With a single image there is nothing to move, so no listener, timer or touch handling is
        // set up.
        if (mDatas.size()>1){
            mViewPager.setOnPageChangeListener(this);
        }
        if (mNeedScroll&&mDatas.size()>1){
            if (mSwitchTask==null){
                mSwitchTask = new SwitchTask(mViewPager);
            }
            mSwitchTask.start();
            mViewPager.setOnTouchListener(this);
        }
    }

    private void createPoint() {
        int size = mDatas.size();
        mPointContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.index_img_point);
            // Each dot is 8dp square, and every dot after the first gets a 10dp left margin. The
            // first starts highlighted to match the initial page.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2Px(8), UIUtils.dp2Px(8));
            if (i != 0) {
                params.leftMargin = UIUtils.dp2Px(10);
            }else {
                view.setBackgroundResource(R.drawable.index_img_point_cur);
            }
            mPointContainer.addView(view, params);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mNeedScroll){
            // Auto-advance restarts once a scroll settles. The listener is registered only when
            // there is more than one image, which with `mNeedScroll` true is also the case where
            // the task was created.
            if (state == ViewPager.SCROLL_STATE_IDLE){
                mSwitchTask.start();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is folded onto the image count to choose a dot. For example, with 3 images,
        // position 4 gives dot 1. A negative remainder is shifted up into range.
        int realPos = position % mDatas.size();
        if (realPos < 0) {
            realPos += mDatas.size();
        }
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            View view = mPointContainer.getChildAt(i);
            if (i == realPos) {
                view.setBackgroundResource(R.drawable.index_img_point_cur);
            } else {
                view.setBackgroundResource(R.drawable.index_img_point);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mSwitchTask.stop();
                break;
            case MotionEvent.ACTION_UP:
                mSwitchTask.start();
                break;
            default:
                break;
        }
        // Returning false lets the pager still handle the touch and swipe normally.
        return false;
    }
    public View getRootView() {
        return mRootView;
    }

    public void setBannerStop(){
        mSwitchTask.stop();
    }
    public void setBannerStart(){
        mSwitchTask.start();
    }

}
