/*
 * Read-only id and name of a category; being Serializable lets it go into a Bundle or Intent.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import java.io.Serializable;

/**
 * 店铺的商品分类
 */
public class SellerGoodsClass implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
