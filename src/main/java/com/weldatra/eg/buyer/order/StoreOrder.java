/*
 * A serializable bean describing an order being confirmed. It holds the consignee details, flags
 * for free shipping, take-out, integral offsetting and oil-card packaging, a remark, and the cart
 * entries. Every member is a plain getter or setter, with no validation.
 */
package com.weldatra.eg.buyer.order;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.cart.StoreCartDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:确认订单Bean
 *
 */

public class StoreOrder extends BaseBean implements Serializable {
    private String   addressInfo;
    private String   moblie;
    private String   name;
    //是否包邮
    private Boolean  isPackage;

    //是否外卖
    private Boolean  takeOut;

    //是否开启积分抵现
    private Boolean  isEnableIntegral;

    //备注
    private     String		mark;


    private String       oilCardId;

    private Boolean  isOilCardPackage;

    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * this bean.
     */
    private List<StoreCartDetail> storeCartDetails;


    public  StoreOrder(){

    }

    public List<StoreCartDetail> getStoreCartDetails() {
        return storeCartDetails;
    }

    /**
     * Passing null clears the entries, and the getter then returns null.
     */
    public void setStoreCartDetails(List<StoreCartDetail> storeCartDetails) {
        this.storeCartDetails = storeCartDetails;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getTakeOut() {
        return takeOut;
    }

    public void setTakeOut(Boolean takeOut) {
        this.takeOut = takeOut;
    }

    public Boolean getIsEnableIntegral() {
        return isEnableIntegral;
    }

    public void setIsEnableIntegral(Boolean isEnableIntegral) {
        this.isEnableIntegral = isEnableIntegral;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Boolean getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(Boolean isPackage) {
        this.isPackage = isPackage;
    }

    public String getOilCardId() {
        return oilCardId;
    }

    public void setOilCardId(String oilCardId) {
        this.oilCardId = oilCardId;
    }

    public Boolean getIsOilCardPackage() {
        return isOilCardPackage;
    }

    public void setIsOilCardPackage(Boolean isOilCardPackage) {
        this.isOilCardPackage = isOilCardPackage;
    }
}
