package com.weldatra.eg.buyer.personalcenter.fans;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Fans header data: locked points, package name to count, and the number of fans.
 */
public class FansPackageBean {
    private BigDecimal lockIntegral;
    private Map<String, Integer> map;
    private Integer count;

    public BigDecimal getLockIntegral() {
        return lockIntegral;
    }

    public Map<String, Integer> getMap() {
        return map;
    }

    public Integer getCount() {
        return count;
    }
}
