/*
 * Read-only view of one points-mall order with its goods, buyer address and shipping data. Fields
 * are filled by deserialization and exposed only through getters. Serializable lets the whole
 * order go into an Intent as one extra.
 */
package com.weldatra.eg.buyer.integral.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A points-mall order, parsed by Gson and passed to OrderDetaisActivity under "integral_order_data".
 */
public class MallOrderform implements Serializable {
    private Long id;
    private String orderId;
    private String goodsName;
    private String goodsUrl;
    /**
     * Price as BigDecimal, which keeps money values exact.
     */
    private BigDecimal goodsPrice;
    /**
     * Boxed, so it is null when the reply omits it; check before unboxing.
     */
    private Integer count;
    // Times are epoch milliseconds.
    private Long addTimeStamp;
    /**
     * Receiver name, phone and area address of the order.
     */
    private String reciveUserName;
    private String mobile;
    private String areaInfo;
    /**
     * Tracking number, send time and courier name of the shipment.
     */
    private String shipCode;
    private Long shipSendTime;
    private String shipCompany;

    public Long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGoodsName() {
        return goodsName;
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

    public Long getAddTimeStamp() {
        return addTimeStamp;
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

    public String getShipCode() {
        return shipCode;
    }

    public Long getShipSendTime() {
        return shipSendTime;
    }

    public String getShipCompany() {
        return shipCompany;
    }
}
