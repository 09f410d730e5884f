/*
 * Carries an address, or an oil card's company and card number, between screens. The id and both
 * oil fields can only be read. The contact name, phone and address text can be read and set.
 * userId and areaId can only be set, so code that builds an address fills them before it is sent
 * on, and no getter here returns them.
 */
package com.weldatra.eg.buyer.setting.address;

import java.io.Serializable;

/**
 * 收货地址（油卡也用此类：oilCompany + oilCardId），经 Intent "replace_address" 传递
 */
public class UserAddress implements Serializable {
    private Long id;
    private Long userId;
    private Long areaId;
    private String callName;
    private String phone;
    private String addressInfo;
    private String oilCompany;
    private String oilCardId;

    public Long getId() {
        return id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getOilCompany() {
        return oilCompany;
    }

    public String getOilCardId() {
        return oilCardId;
    }
}
