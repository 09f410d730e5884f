/*
 * Holds the fields of one feedback entry as a serializable bean, with a plain getter and setter
 * per field and no logic of its own.
 */
package com.weldatra.eg.buyer.setting;

import com.weldatra.eg.buyer.base.BaseBean;

import java.io.Serializable;

/**
 * Because it extends BaseBean, it also carries BaseBean's members, such as the code and result
 * that the screens in this package read from responses.
 */
public class OpinionInfo extends BaseBean implements Serializable {
    private String title;

    private Integer appType;

    private Integer phoneType;

    private Integer qqNo;

    private Integer phoneNo;

    private Integer wechatNo;

    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(Integer phoneType) {
        this.phoneType = phoneType;
    }

    public Integer getQqNo() {
        return qqNo;
    }

    public void setQqNo(Integer qqNo) {
        this.qqNo = qqNo;
    }

    public Integer getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(Integer phoneNo) {
        this.phoneNo = phoneNo;
    }

    public Integer getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(Integer wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
