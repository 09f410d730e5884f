/*
 * The second agent introduction page, with its own layout. Like the first page, it keeps its
 * listener in a static field that newInstance sets.
 */
package com.weldatra.eg.buyer.proxy.egproxy;

import android.os.Bundle;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 第二种代理介绍
 */

public class ProxySecondInfoFragment extends BaseFragment{

    @ViewInject(R.id.singleLv)
    ListView mLv;


    /**
     * This static listener is shared by all instances and replaced on each newInstance call;
     * ProxyActivity passes itself here.
     */
    static ProxySecondInfoInter mProxySecondInfoInter;
    public static ProxySecondInfoFragment newInstance(ProxySecondInfoInter i) {
        mProxySecondInfoInter = i;
        ProxySecondInfoFragment instance = new ProxySecondInfoFragment();
        // An empty Bundle is attached so the fragment has an arguments object from the start.
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.f_proxy_second;
    }

    @Override
    public void initSuccessView() {

    }

    public interface ProxySecondInfoInter{

        void onGoThirdProxyInfo();
    }
}
