package com.weldatra.eg.buyer.setting.certification;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * @description 请求实名认证接口回掉
 */
public interface IVerifiedView extends BaseView {
    /**
     * @description 认证信息回调
     * @params [data] 返回的json数据bean，请求失败时为null
     */
    public void onVerified(UserVerified data);
}
