package com.weldatra.eg.buyer.integral;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Points-mall goods, parsed by Gson and passed between screens under "good_bean".
 */
public class MallGoods implements Serializable {
    private Long id;
    private String name;
    private BigDecimal price;
    private String imagePath;
    private String imageName;
    private Integer saleCount;
    // Comma-separated relative image paths shown on the details tab.
    private String detailImageUrls;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public String getDetailImageUrls() {
        return detailImageUrls;
    }
}
