/*
 * Holds one cart item's id, name, property text, photo, price, count and check state; only the
 * count and the check state can be changed through its methods.
 */
package com.weldatra.eg.buyer.vo;

import java.math.BigDecimal;

/**
 * 购物车分组列表中的一件商品
 */
public class CartVoItemListExpand {
    private Long goodsId;
    private String goodsName;
    private String goodsProperty; //属性名:属性值:属性名:属性值
    private String photo;
    /**
     * Stored as a BigDecimal, so the price stays an exact decimal amount.
     */
    private BigDecimal goodsPrice;
    private int goodsCount;
    /**
     * A plain boolean, so an item starts unchecked until setCheckBoxState is called.
     */
    private boolean checkBoxState;

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public String getPhoto() {
        return photo;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public boolean getCheckBoxState() {
        return checkBoxState;
    }

    public void setCheckBoxState(boolean checkBoxState) {
        this.checkBoxState = checkBoxState;
    }
}
