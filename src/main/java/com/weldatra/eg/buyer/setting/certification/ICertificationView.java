/*
 * Receives the raw authentication-submit response, or null when the request failed.
 */
package com.weldatra.eg.buyer.setting.certification;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * @description 认证用的接口
 */
public interface ICertificationView extends BaseView{
    public void showCertificationResult(String result);
}
