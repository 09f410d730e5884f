/*
 * View contract that receives the raw location lookup response as a string.
 */
package com.weldatra.eg.buyer.fragment.home;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IHomeLocationView extends BaseView {
    void showLocationIdResult(String resposeResult);
}
