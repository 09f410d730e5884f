/*
 * View contract that also receives the raw result string together with the show flag.
 */
package com.weldatra.eg.buyer.base.mvp;

public interface IBaseView extends BaseView{

    public void onBaseViewResult(String result,boolean isshow);
}
