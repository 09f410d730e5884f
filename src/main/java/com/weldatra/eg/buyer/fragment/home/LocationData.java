/*
 * Serializable bean for a location lookup. It holds an area id, a pair of coordinates, a store
 * class id and a list of nearby store entries, each of which pairs a store with its distance.
 * Implementing Serializable lets the object be put into an Intent or Bundle.
 */
package com.weldatra.eg.buyer.fragment.home;

import com.weldatra.eg.buyer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LocationData extends BaseBean implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it stops older serialized forms from
     * deserializing.
     */
    private static final long serialVersionUID = 64675744010929032L;
  /**
   * All fields are boxed, so each one stays null until it is set, and callers must check for null
   * before unboxing.
   */
  private Long areaId;
  private Double localX;
  private Double localY;
  private Long storeClassId;
  /**
   * Stays null, not an empty list, until setSellerStoreDatas is called.
   */
  private List<LocationSellerStoreData> sellerStoreDatas;

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public Double getLocalX() {
        return localX;
    }

    public void setLocalX(Double localX) {
        this.localX = localX;
    }

    public Double getLocalY() {
        return localY;
    }

    public void setLocalY(Double localY) {
        this.localY = localY;
    }

    public Long getStoreClassId() {
        return storeClassId;
    }

    public void setStoreClassId(Long storeClassId) {
        this.storeClassId = storeClassId;
    }

    public List<LocationSellerStoreData> getSellerStoreDatas() {
        return sellerStoreDatas;
    }

    public void setSellerStoreDatas(List<LocationSellerStoreData> sellerStoreDatas) {
        this.sellerStoreDatas = sellerStoreDatas;
    }
}
