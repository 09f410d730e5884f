/*
 * Callback through which UpdatePasswordPresenter delivers the password-reset response.
 */
package com.weldatra.eg.buyer.password;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IUpdateUserInfoView extends BaseView {
	/**
	 * 修改密码结果
	 */
	void updateUserInfoResult(String result);
}
