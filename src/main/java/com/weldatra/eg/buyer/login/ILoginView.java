package com.weldatra.eg.buyer.login;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 登录页面功能接口
 */
public interface ILoginView extends BaseView {
    /**
     * Receives the raw JSON reply of the login request, or null when the request failed.
     */
    void showResult(String result);
}
