/*
 * Holds one store order as read-only data; totalFee is the only value that can be changed later.
 * Gson fills it by field name, so renaming a field changes which JSON key it reads. Every field is
 * a String, a boxed type or a BigDecimal, so the whole object serializes for passing between
 * screens.
 */
package com.weldatra.eg.buyer.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 店铺订单（一条商品一条订单，Gson 按字段名解析，经 Intent 传递）
 */
public class StoreOrderform implements Serializable {
    private Long id; //订单主键
    private String orderId; //订单编号
    /**
     * Boxed numbers stay null when their key is absent, so unboxing them directly throws.
     */
    private Integer status;
    private Integer cancelType;
    private String storeName;
    private Long storeGoodsId;
    private String storeGoodsName;
    private String goodsUrl;
    /**
     * Money amounts use BigDecimal, which keeps the decimals from the JSON without floating-point
     * rounding.
     */
    private BigDecimal goodsPrice;
    private Integer count;
    private BigDecimal goodsRate;
    private BigDecimal totalFee;
    private BigDecimal cashFee;
    private BigDecimal integralFee;
    /**
     * Boolean flags may be null too; using one directly in a condition unboxes it and throws when
     * its key was missing, while Boolean.TRUE.equals handles null.
     */
    private Boolean isEnableIntegral;
    private Boolean isShopOrder;
    private Boolean isProfit;
    private Boolean takeOut;
    private String reciveUserName;
    private String mobile;
    private String areaInfo;
    private Long addTimeStamp;
    private Long sellerConfirmTime;
    private Boolean oilCardPackage;
    private Boolean locked;
    private String oilCardId;

    public Long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getCancelType() {
        return cancelType;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getStoreGoodsId() {
        return storeGoodsId;
    }

    public String getStoreGoodsName() {
        return storeGoodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public Integer getCount() {
        return count;
    }

    public BigDecimal getGoodsRate() {
        return goodsRate;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    /**
     * This is the only setter, so totalFee can be changed by local code after parsing, unlike the
     * other amounts.
     */
    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public BigDecimal getCashFee() {
        return cashFee;
    }

    public BigDecimal getIntegralFee() {
        return integralFee;
    }

    public Boolean getIsEnableIntegral() {
        return isEnableIntegral;
    }

    public Boolean getIsShopOrder() {
        return isShopOrder;
    }

    public Boolean getIsProfit() {
        return isProfit;
    }

    public Boolean getTakeOut() {
        return takeOut;
    }

    public String getReciveUserName() {
        return reciveUserName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public Long getAddTimeStamp() {
        return addTimeStamp;
    }

    public Long getSellerConfirmTime() {
        return sellerConfirmTime;
    }

    public Boolean getOilCardPackage() {
        return oilCardPackage;
    }

    public Boolean getLocked() {
        return locked;
    }

    public String getOilCardId() {
        return oilCardId;
    }
}
