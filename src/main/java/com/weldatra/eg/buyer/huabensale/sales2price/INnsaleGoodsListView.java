/*
 * Receives the raw reply string of a goods-list request.
 */
package com.weldatra.eg.buyer.huabensale.sales2price;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 换币一级分类获取的商品数据
 */

public interface INnsaleGoodsListView extends BaseView{
    void showNnsaleGoodsListView(String result);
}
