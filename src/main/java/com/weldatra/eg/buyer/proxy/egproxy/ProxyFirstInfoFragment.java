/*
 * The first agent introduction page. Tapping its proxy_next view asks the listener given to
 * newInstance to move on to the second page.
 */
package com.weldatra.eg.buyer.proxy.egproxy;

import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;

import org.xutils.view.annotation.Event;

/**
 * 第一种代理介绍
 */

public class ProxyFirstInfoFragment extends BaseFragment {


    /**
     * This field is static, so all instances share one listener, and the latest newInstance call
     * replaces it.
     */
    static ProxyFirstInfoInter proxyFirstInfoInter;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.f_proxy_first;
    }

    public static ProxyFirstInfoFragment newInstance(ProxyFirstInfoInter i) {
        proxyFirstInfoInter =i;
        return new ProxyFirstInfoFragment();
    }

    @Override
    public void initSuccessView() {

    }

    /**
     * Bound to proxy_next by the xUtils Event annotation. Without a listener the tap does nothing.
     */
    @Event(R.id.proxy_next)
    private void onClick(View v){
        if(proxyFirstInfoInter !=null)
            proxyFirstInfoInter.onGoSecondProxyInfo();
    }
    public interface ProxyFirstInfoInter {
        void onGoSecondProxyInfo();
    }
}
