/*
 * Callback for a real-name lookup; data is the raw JSON reply, or null on error.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * Description: 获取真实名字
 */

public interface IGetRealNameView extends BaseView{
    void onGetRealName(String data);
}
