/*
 * View contract that receives a success flag and the response text.
 */
package com.weldatra.eg.buyer.fragment.home.goodlist;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IHomeGoodsListView extends BaseView {
    /**
     * When result is false, resultData is the empty string.
     */
    void showHomeGoodsListResult(boolean result, String resultData);
}
