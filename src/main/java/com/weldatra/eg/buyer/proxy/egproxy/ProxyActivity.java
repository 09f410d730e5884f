/*
 * Hosts the agent introduction pages as fragments inside the proxy_content frame. initSuccessView
 * keeps the first page if the fragment manager restored it, and adds it otherwise. When the first
 * page's button calls onGoSecondProxyInfo, the first page is hidden and the second is shown.
 * switchFragment tags each fragment with its simple class name and uses that tag to choose between
 * add and show.
 */
package com.weldatra.eg.buyer.proxy.egproxy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 代理权
 */

public class ProxyActivity extends BaseActivity implements ProxyFirstInfoFragment.ProxyFirstInfoInter, ProxySecondInfoFragment.ProxySecondInfoInter {

    @ViewInject(R.id.proxy_content)
    FrameLayout mContent;

    @ViewInject(R.id.proxy_id)
    TextView mProxyId;


    @ViewInject(R.id.proxy_profit)
    TextView mProxyProfit;

    /**
     * 第一种代理介绍
     */
    ProxyFirstInfoFragment mFirstInfoFragment;

    /**
     * 第二种代理介绍
     */
    ProxySecondInfoFragment mSecondInfoFragment;

    /**
     * 第三种代理介绍
     */
    ProxyThirdInfoFragment mThirdInfoFragment;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_eg_proxy;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("我是代理商");
        if (mFirstInfoFragment != null) mFirstInfoFragment = null;
        // newInstance stores this activity in the fragment's static listener, so a click on the
        // first page calls back here even when the restored instance is kept below.
        mFirstInfoFragment = ProxyFirstInfoFragment.newInstance(this);
        // After a rotation the fragment manager has restored the first fragment, shown or hidden as
        // it was: that one is kept (newInstance still points the listener at this activity).
        Fragment restored = getSupportFragmentManager().findFragmentByTag(ProxyFirstInfoFragment.class.getSimpleName());
        if (restored != null) {
            mFirstInfoFragment = (ProxyFirstInfoFragment) restored;
            return;
        }
        // There is nothing to hide on the first display, so only the first page is added.
        switchFragment(null, mFirstInfoFragment);
    }

    @Override
    public void onGoSecondProxyInfo() {
        // The second page is created once and reused on later clicks, with this activity set as
        // its static listener.
        if (mSecondInfoFragment == null) {
            this.mSecondInfoFragment = ProxySecondInfoFragment.newInstance(this);
        }
        switchFragment(mFirstInfoFragment, mSecondInfoFragment);
    }

    @Override
    public void onGoThirdProxyInfo() {

    }

    /**
     * 切换fragment
     */
    private void switchFragment(BaseFragment hideF, BaseFragment showF) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        if (hideF != null)
            beginTransaction.hide(hideF);
        // showF must be non-null. A fragment already registered under its class-name tag is only
        // shown, so the same tag is not added twice to proxy_content.
        if (fm.findFragmentByTag(showF.getClass().getSimpleName()) != null)
            beginTransaction.show(showF);
        else
            beginTransaction.add(R.id.proxy_content, showF, showF.getClass().getSimpleName());
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved; that switch may then be missing once the activity is restored.
        beginTransaction.commitAllowingStateLoss();
    }
}
