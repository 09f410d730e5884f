/*
 * Holds one points-cart line for display and for order submission. Server fields arrive through
 * deserialization, the setters let screens build or change lines, and the two local Boolean flags
 * read null as false.
 */
package com.weldatra.eg.buyer.integral.cart;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of the points cart. Field names are also the keys sent in "mallCartDetails".
 */
public class MallCartDetail implements Serializable {
    private Long id;
    private Long userId;
    private Long goodsId;
    private String goodsName;
    private BigDecimal goodsPrice;
    /**
     * Boxed Integer, unlike the int count in StoreCartDetail, so getGoodsCount can return null and
     * unboxing it unchecked throws.
     */
    private Integer goodsCount;
    private String imageUrl;
    // Local row states; the server never sends them and they are nulled before an order is sent.
    private Boolean isCheck;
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

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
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

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Null reads as false, so rows start unchecked with no setup.
     */
    public boolean getIsCheck() {
        return isCheck != null && isCheck;
    }

    /**
     * Accepts null, which is the state the flag must be in before an order is sent.
     */
    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Edit mode follows the same null-as-false rule.
     */
    public boolean isEdtor() {
        return isEdtor != null && isEdtor;
    }

    public void setIsEdtor(Boolean isEdtor) {
        this.isEdtor = isEdtor;
    }
}
