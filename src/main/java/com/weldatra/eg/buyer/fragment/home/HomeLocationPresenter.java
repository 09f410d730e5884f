/*
 * Presenter that requests the location area endpoint and hands the response string to its view
 * without parsing it.
 */
package com.weldatra.eg.buyer.fragment.home;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 定位城市id
 */

public class HomeLocationPresenter extends BasePresenter {
    /**
     * Keeps the narrowed view type so onSuccess can call showLocationIdResult without casting.
     */
    private IHomeLocationView iHomeLocationView;

    public HomeLocationPresenter(IHomeLocationView iView) {
        super(iView);
        this.iHomeLocationView = iView;
    }

    @Override
    public BaseModel bindModel() {
        // Each call builds a new model from the relative endpoint path and this presenter.
        return new SimpleMode("mall/v1/name_area", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iHomeLocationView.showLocationIdResult(resposeResult);
    }
}
