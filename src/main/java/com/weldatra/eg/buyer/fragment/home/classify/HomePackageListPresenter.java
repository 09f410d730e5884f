/*
 * Presenter that requests the oil main index endpoint and passes the raw response string to its
 * package list view.
 */
package com.weldatra.eg.buyer.fragment.home.classify;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class HomePackageListPresenter extends BasePresenter {
    /**
     * Kept as the narrowed type so onSuccess can call showPackageListResult directly.
     */
    private IHomePackageListView iHomePackageListView;
    public HomePackageListPresenter(IHomePackageListView iView) {
        super(iView);
        this.iHomePackageListView = iView;
    }

    @Override
    public BaseModel bindModel() {
        // Each call builds a new model from the relative endpoint path and this presenter.
        return new SimpleMode("mall/v1/oil_main_index",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iHomePackageListView.showPackageListResult(resposeResult);
    }
}
