package com.weldatra.eg.buyer.huabensale.sales2price;

import com.weldatra.eg.buyer.base.mvp.BaseView;
import com.weldatra.eg.buyer.store.fragment.goods.SellerGoodsClass;

import java.util.List;

/**
 * 换币区查询回来的数据
 */

public interface IQueryNnsaleGoodsView extends BaseView {

    /**
     * 根据一级分类查询内部的子类
     *
     * @param goodsClassList 分类集合
     */
    void onQueryNnsale(List<SellerGoodsClass> goodsClassList);


}
