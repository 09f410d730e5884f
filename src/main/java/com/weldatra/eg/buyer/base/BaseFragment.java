/*
 * Base fragment that inflates the subclass's layout, injects its annotated views, and calls the
 * subclass's `initSuccessView` once the host activity is created. It takes `BaseView` load
 * callbacks but seals them as no-ops, so fragments show no loading state, and it offers toast
 * helpers that use the attached context.
 */
package com.weldatra.eg.buyer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.mvp.BaseView;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.ShowToast;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BaseFragment extends Fragment implements BaseView {

    private Context mContext;
    @ViewInject(R.id.common_container)
    private FrameLayout mCommonContainer;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept for the `ShowInfo` helpers, so those work only after attachment.
        mContext = context;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to `container`, since the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(getSuccessViewLayoutId(), container, false);
        // Injection targets this fragment's fields, so subclass `@ViewInject` fields are filled
        // before `initSuccessView` runs.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before the superclass call, after the view was created and injected in
        // `onCreateView`.
        initSuccessView();
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 初始化子视图
     */
    public abstract void initSuccessView();

    /**
     * 子界面的布局id
     */
    public abstract Integer getSuccessViewLayoutId();

    @Override
    public final void onLoadStart(boolean show) {
    }

    @Override
    public final void onLoadSuccess() {
    }

    @Override
    public final void onLoadFail(Throwable ex, boolean isOnCallback) {
    }

    protected void ShowInfo(String info) {
        ShowToast.show(mContext, info);
    }

    protected void ShowInfo(int infoId) {
        ShowToast.show(mContext, ResUtils.string(infoId));
    }

}
