/*
 * Describes one store from search and area lists. Fields are read-only and boxed, so they stay
 * null when the reply omits them. Serializable lets ShopsListAdapter put the whole object into a
 * Bundle.
 */
package com.weldatra.eg.buyer.search;

import java.io.Serializable;

/**
 * 店铺（Gson 按字段名解析，经 Intent "store_bean" 传递）
 */
public class SellerStore implements Serializable {
    private Long id;
    private Long addTimeStamp;
    private String name;
    private String description;
    private String phone;
    private String address;
    private String imageUrl;
    /**
     * Number of evaluations; null if absent.
     */
    private Integer countEvaluate;
    private Integer storeType; //93 为 nnsale 店铺，其余为普通店铺
    private Integer approveStatus; //0 申请中 1 已通过 2 未通过
    /**
     * Boxed Boolean; unboxing a null value throws, so check it before use.
     */
    private Boolean isViolation;

    public Long getId() {
        return id;
    }

    public Long getAddTimeStamp() {
        return addTimeStamp;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getCountEvaluate() {
        return countEvaluate;
    }

    public Integer getStoreType() {
        return storeType;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public Boolean getIsViolation() {
        return isViolation;
    }
}
