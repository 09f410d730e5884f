/*
 * Callback that hands the raw user-profile JSON to the login screen.
 */
package com.weldatra.eg.buyer.login;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 登录页面功能接口
 */
public interface IUserInfoView extends BaseView {
    void handleUserDataResult(String result);
}
