/*
 * View callback that receives the raw response string forwarded by IImageDetailPresenter.
 */
package com.weldatra.eg.buyer.login.avatar;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IImageDetailView extends BaseView{
	void showImageDetailResult(String result);
}
