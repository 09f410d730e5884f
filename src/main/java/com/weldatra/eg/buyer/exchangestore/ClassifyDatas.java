/*
 * Category tree node parsed from the server; childs nests the same type, so one class holds both
 * levels.
 */
package com.weldatra.eg.buyer.exchangestore;

import java.util.List;

/**
 * 商品分类（一级分类带二级分类 childs）
 */
public class ClassifyDatas {
    private Long id;
    private String name;
    private String imageUrl;
    /**
     * Stays null when the reply omits it, so check it before iterating.
     */
    private List<ClassifyDatas> childs;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ClassifyDatas> getChilds() {
        return childs;
    }
}
