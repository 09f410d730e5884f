/*
 * View side of the category goods request; it receives one page as raw response text, or an empty
 * string on failure.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 描述： 该类的使用：商品的类别请求的View  底部商品列表
 */

public interface IClassIdGoodsListView extends BaseView {
    void showClassIdGoodsListResult(String result);
}
