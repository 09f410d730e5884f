/*
 * The third agent introduction page, made by a plain factory without a listener, unlike the first
 * two pages.
 */
package com.weldatra.eg.buyer.proxy.egproxy;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;

/**
 * 第三种代理介绍
 */

public class ProxyThirdInfoFragment extends BaseFragment{
    public static ProxyThirdInfoFragment newInstance() {
        return new ProxyThirdInfoFragment();
    }

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.f_proxy_third;
    }

    @Override
    public void initSuccessView() {

    }

}
