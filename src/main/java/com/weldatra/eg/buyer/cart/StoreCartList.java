/*
 * Holds one store's cart data as parsed from JSON: its id, its name and its list of items. It also
 * carries two UI flags that the cart adapter reads and flips: isChoosed for the store checkbox and
 * isEdtor for edit mode. Both flags are primitives that start false and are exposed as boxed
 * Boolean.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：列表展示购物车数据
 */

public class StoreCartList extends BaseBean implements Serializable{
    /**
     * The cart adapter looks up this store's goods by String.valueOf of this id.
     */
    private Long storeId; //门店id
    private String storeName; //门店名称
    private ArrayList<StoreCartDetail> storeCartDetails;
    private boolean isChoosed;
    private boolean isEdtor;

    public Boolean isEdtor() {
        return isEdtor;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setEdtor(Boolean edtor) {
        isEdtor = edtor;
    }

    public Boolean isChoosed() {
        return isChoosed;
    }

    /**
     * Unboxes like setEdtor, so a null argument throws; the adapter passes the checkbox's state.
     */
    public void setChoosed(Boolean choosed) {
        isChoosed = choosed;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public ArrayList<StoreCartDetail> getStoreCartDetails() {
        return storeCartDetails;
    }

    public void setStoreCartDetails(ArrayList<StoreCartDetail> storeCartDetails) {
        this.storeCartDetails = storeCartDetails;
    }
}
