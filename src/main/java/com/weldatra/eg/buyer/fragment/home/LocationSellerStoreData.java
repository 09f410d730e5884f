/*
 * Pairs one seller store with its distance, as a single entry of LocationData's store list.
 */
package com.weldatra.eg.buyer.fragment.home;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.search.SellerStore;

import java.io.Serializable;

public class LocationSellerStoreData extends BaseBean implements Serializable {
    /**
     * Fixed version id for Java serialization of this bean.
     */
    private static final long serialVersionUID = 6260577900601535105L;
    private SellerStore sellerStore;
    /**
     * Boxed, so a missing distance reads as null rather than zero.
     */
    private Integer distance;

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public SellerStore getSellerStore() {
        return sellerStore;
    }

    public void setSellerStore(SellerStore sellerStore) {
        this.sellerStore = sellerStore;
    }
}
