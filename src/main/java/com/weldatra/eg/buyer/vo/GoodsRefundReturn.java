/*
 * Carries one after-sale record as read-only values, with getters and no setters. Every field is a
 * boxed number or a String, so the whole object serializes with it.
 */
package com.weldatra.eg.buyer.vo;

import java.io.Serializable;

/**
 * 售后（退款/退货）记录，经 Intent "refundData" 传递
 */
public class GoodsRefundReturn implements Serializable {
    private Long id;
    /**
     * Type and status are boxed and may be null. Comparing them with == against an int unboxes
     * them and throws on null, while equals does not.
     */
    private Integer type; //1 退款 2 退货
    private Integer status; //10 申请中 20 已同意 30 已拒绝
    private String reason;
    private String description;
    private Long addTime;
    private Long updateTime;
    private String shipCompany;
    private String shipCompanyCode;
    private String shipCode;

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getDescription() {
        return description;
    }

    public Long getAddTime() {
        return addTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getShipCompany() {
        return shipCompany;
    }

    public String getShipCompanyCode() {
        return shipCompanyCode;
    }

    public String getShipCode() {
        return shipCode;
    }
}
