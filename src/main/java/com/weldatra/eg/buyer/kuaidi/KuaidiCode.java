/*
 * Pairs a courier code used for lookups with its display name; both fields have setters, so
 * entries can be built locally as well as parsed.
 */
package com.weldatra.eg.buyer.kuaidi;

import java.io.Serializable;

/**
 * 快递公司：code 为查询用的公司编码，company 为显示名称
 */
public class KuaidiCode implements Serializable {
    private String code;
    private String company;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
