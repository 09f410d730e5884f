/*
 * Callback receiving the pre-check response body, or null when the request fails.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface JudgeBuyYoukaView extends BaseView {
    void onGetJudgeBuy(String data);
}
