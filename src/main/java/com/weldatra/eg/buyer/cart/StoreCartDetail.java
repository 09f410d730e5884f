/*
 * Carries one store-cart line between server replies, the cart screens and the order request.
 * Fields come from deserialization or the setters. The two UI flags are boxed Booleans, so they
 * can be nulled before an order is sent, and isCheck and isEdtor read null as false.
 */
package com.weldatra.eg.buyer.cart;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 购物车中的一条商品（也作为下单请求 storeCartDetails 的元素，null 字段不会发送）
 */
public class StoreCartDetail implements Serializable {
    private Long id; //购物车条目id
    private Long userId;
    private Long storeGoodsId;
    private Long storeId;
    private String storeName;
    private String goodsName;
    /**
     * Unit price as BigDecimal, so money values stay exact.
     */
    private BigDecimal goodsPrice;
    /**
     * Primitive int, so a count missing from the reply reads as 0, not null.
     */
    private int goodsCount;
    private BigDecimal goodsRate;
    private Long goodsType; //90 便利店商品，93 云杉优选商品，其余为普通商品
    private String imageUrl;
    private Long addTime;
    //界面状态，下单前置为null
    private Boolean check;
    /**
     * Second local UI flag (edit mode); like check it is a nullable Boolean read through a
     * null-safe getter.
     */
    private Boolean isEdtor;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getStoreGoodsId() {
        return storeGoodsId;
    }

    public void setStoreGoodsId(Long storeGoodsId) {
        this.storeGoodsId = storeGoodsId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Always returns a number; there is no null case to check, unlike the boxed fields.
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsRate(BigDecimal goodsRate) {
        this.goodsRate = goodsRate;
    }

    public Long getGoodsType() {
        return goodsType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    /**
     * Null (never set, or cleared before ordering) counts as unchecked, so callers get a plain
     * boolean without a null check.
     */
    public boolean isCheck() {
        return check != null && check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    /**
     * The same null-as-false rule applies to edit mode, so new rows start outside edit mode
     * without any setup.
     */
    public boolean isEdtor() {
        return isEdtor != null && isEdtor;
    }

    public void setIsEdtor(Boolean isEdtor) {
        this.isEdtor = isEdtor;
    }
}
