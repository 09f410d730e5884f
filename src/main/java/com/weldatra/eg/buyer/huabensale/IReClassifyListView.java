/*
 * Callback interface that receives a list response as a raw string.
 */
package com.weldatra.eg.buyer.huabensale;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 花本价商城主页
 * <p/>
 *
 */
public interface IReClassifyListView extends BaseView {
    void showReClassifyListView(String result);
}
