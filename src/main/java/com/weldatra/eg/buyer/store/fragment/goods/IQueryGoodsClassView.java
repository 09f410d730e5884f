/*
 * View side of the category list request; it receives the raw response text, or an empty string on
 * failure.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 描述： 该类的使用：商品的分类请求的View
 */

public interface IQueryGoodsClassView extends BaseView{
    void showQueryGoodsClassResult(String result);
}
