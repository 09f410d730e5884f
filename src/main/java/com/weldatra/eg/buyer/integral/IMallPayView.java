/*
 * View callback reporting a mall payment outcome as a flag and a message.
 */
package com.weldatra.eg.buyer.integral;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IMallPayView extends BaseView{

	void onMallPayResult(boolean rs, String msg);

}
