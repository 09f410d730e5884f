/*
 * Base screen for the app's activities: it sets a shared layout with a header bar, injects the
 * annotated views, and puts the subclass's own layout inside the common container. `onCreate` is
 * final, so subclasses plug in only through `successViewLayoutId` and `initSuccessView`, which
 * `refreshUiByState` calls once when it first builds that view. As a `BaseView`, it receives the
 * presenter's load callbacks and redraws by state, and it gives subclasses loading-dialog and
 * toast helpers.
 */
package com.weldatra.eg.buyer.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.mvp.BaseView;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.BarUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity implements BaseView{
    @ViewInject(R.id.common_container)
    private FrameLayout mCommonContainer;
    @ViewInject(R.id.head_title)
    protected TextView mTitle;
    @ViewInject(R.id.head_left)
    protected TextView mBack;
    @ViewInject(R.id.head_right)
    protected TextView mRight;
    @ViewInject(R.id.head_right_iv)
    protected ImageView mRightIv;
    @ViewInject(R.id.head_root)
    protected RelativeLayout mHeadRoot;

    protected DialogUtils dutils;
    /**
     * The only state value defined is `STATE_SUCCESS`, and nothing here assigns another, so the
     * subclass layout is built during `onCreate` and stays visible.
     */
    private int mCurrentState=STATE_SUCCESS;
    private static final int STATE_SUCCESS = 3;
    /**
     * Inflated lazily and kept for the activity's life, so the subclass layout is never built
     * twice.
     */
    private View mSuccessView;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before injection, because `inject` looks up the header
        // views and `common_container` in this layout.
        setContentView(R.layout.activity_common);
        x.view().inject(this);
        dutils = new DialogUtils(this);
        // Runs after injection, since it uses `mBack` and `mCommonContainer`, which are null until
        // injected.
        initCommonView();
        BarUtils.setColorNoTranslucent(this,UIUtils.getColor(R.color.Yellow));
    }

    protected void showLoading(){
        dutils.createLoadingDialog();
    }
    protected void hideLoading(){
        dutils.dialogDismiss();
    }

    private void initCommonView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshUiByState();
    }

    /**
     * 根据mCurrentState更新界面
     */
    protected void refreshUiByState() {
        // The layout is built only once, and only while the state is success. Its views are
        // injected into the subclass's fields before `initSuccessView` runs, so the subclass can
        // use them straight away.
        if (mSuccessView == null&&mCurrentState==STATE_SUCCESS) {
            mSuccessView = View.inflate(this, this.successViewLayoutId(), null);
            x.view().inject(this,mSuccessView);
            mCommonContainer.addView(mSuccessView);
            initSuccessView();
        }
        if (mSuccessView!=null){
            // Without a matching state, the view is hidden with `GONE` rather than removed, so it
            // keeps its contents for the next time it is shown.
            mSuccessView.setVisibility((mCurrentState == STATE_SUCCESS) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化子视图
     */
    public abstract void initSuccessView();

    /**
     * 子界面的布局id
     */
    public abstract int successViewLayoutId();


    @Override
    public void onLoadStart(boolean isshow) {
        refreshUiByState();
        System.out.println("BaseActivity : 开始请求,显示dialog");
    }

    @Override
    public void onLoadSuccess() {
        mCurrentState=STATE_SUCCESS;
        refreshUiByState();
        System.out.println("BaseActivity : 请求成功,隐藏dialog");
    }

    @Override
    public void onLoadFail(Throwable ex, boolean isOnCallback) {
        System.out.println("BaseActivity : 请求失败,隐藏dialog");
    }

    protected void ShowInfo(String info) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(info)) {
            ShowToast.show(this, info);
        }
    }
    protected void ShowInfo(int infoId){
        ShowToast.show(this, ResUtils.string(infoId));
    }

}
