/*
 * View contract that receives the raw advertisement response as a string.
 */
package com.weldatra.eg.buyer.fragment.personalcenter;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface OnbannerView extends BaseView {
    void onBannerResult(String resposeResult);

}
