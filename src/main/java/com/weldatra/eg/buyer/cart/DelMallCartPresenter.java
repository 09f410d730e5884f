/*
 * Deletes mall cart detail entries through a SimpleMode bound to the mall delete endpoint, and
 * reports the outcome to an IBaseView.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class DelMallCartPresenter extends BasePresenter {

    private IBaseView iBaseView;

    public DelMallCartPresenter(IBaseView iBaseView) {
        super(iBaseView);
        this.iBaseView = iBaseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/del_mall_cart_detail_list", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        if(result!=null && result.getCode().intValue()==1){
            rs = true;
        }
        // The simple class name is passed as a key so a view serving several presenters can tell
        // which request finished; the result is true only when the code equals 1.
        iBaseView.onBaseViewResult(getClass().getSimpleName(), rs);
    }
}
