/*
 * Presenter that requests the advertisement endpoint, logs the raw response, and passes it to the
 * banner view.
 */
package com.weldatra.eg.buyer.fragment.personalcenter;

import android.util.Log;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class BannerPresenter extends BasePresenter {
    /**
     * Narrowed view type, so onBannerResult can be called without a cast.
     */
    private OnbannerView onbannerView;

    public BannerPresenter(OnbannerView iview) {
        super(iview);
        this.onbannerView=iview;
    }

    @Override
    public BaseModel bindModel() {
        // Builds the model from the advertisement path and this presenter.
        return new SimpleMode("manage/v1/advertisement",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // Logs the full response at error level under a fixed tag before it is delivered.
        Log.e("0============0", resposeResult);
        onbannerView.onBannerResult(resposeResult);
    }
}
