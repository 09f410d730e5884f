/*
 * Describes one store good from search and list replies. Every field is read-only, and the boxed
 * types let values missing from the reply stay null instead of defaulting to zero or false.
 * Serializable lets the whole object be passed as one extra.
 */
package com.weldatra.eg.buyer.search;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 店铺商品（Gson 按字段名解析，经 Intent "good_bean" 传递）
 */
public class SellerGoods implements Serializable {
    private Long id;
    private Long addTime;
    private String name;
    private String description;
    /**
     * Price and rate as BigDecimal keep decimal values exact.
     */
    private BigDecimal price;
    private BigDecimal rate;
    private Integer saleCount;
    private Long storeId;
    private String storeName;
    private String imagePath;
    private String imageName;
    private String detailImageUrls; //详情图片文件名，逗号分隔
    /**
     * Boxed Boolean: getIsShopGoods can return null, so unboxing it without a check throws.
     */
    private Boolean isShopGoods;
    private Long oilProductPackageId; //非空即为套票商品

    public Long getId() {
        return id;
    }

    public Long getAddTime() {
        return addTime;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public String getDetailImageUrls() {
        return detailImageUrls;
    }

    public Boolean getIsShopGoods() {
        return isShopGoods;
    }

    public Long getOilProductPackageId() {
        return oilProductPackageId;
    }
}
