/*
 * Gson model of a goods-class list response: a numeric code, a result string, the list of
 * SellerGoodsClass under "obj", plus a single sellerGoodsClass field.
 * QueryNnsaleGoodsClassPresenter parses the whole response into it and reads only getObj.
 */
package com.weldatra.eg.buyer.huabensale;

import com.weldatra.eg.buyer.store.fragment.goods.SellerGoodsClass;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class GoodsClass implements Serializable {
    private int code;
    private SellerGoodsClass sellerGoodsClass;
    private String result;
    private List<SellerGoodsClass> obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SellerGoodsClass getSellerGoodsClass() {
        return sellerGoodsClass;
    }

    public void setSellerGoodsClass(SellerGoodsClass sellerGoodsClass) {
        this.sellerGoodsClass = sellerGoodsClass;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // The text shows result and obj only; code and sellerGoodsClass are left out.
        return "GoodsClass{" +
                ", result='" + result + '\'' + ", obj=" + obj +
                '}';
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<SellerGoodsClass> getObj() {
        return obj;
    }

    public void setObj(List<SellerGoodsClass> obj) {
        this.obj = obj;
    }

}
