/*
 * Callback contract through which the patch-check response string reaches its view.
 */
package com.weldatra.eg.buyer.activity.main;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface INewPatchView extends BaseView{
    void showNewPatchResult(String result);
}
