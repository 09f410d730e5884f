/*
 * Binds a SimpleMode to the "mall/v1/add_mall_cart_detail" path with this presenter as its
 * callback target, then reads each success response as a BaseBean and reports one boolean to the
 * view. The view gets this class's simple name with the result, so a view that drives several
 * presenters can tell which request finished.
 */
package com.weldatra.eg.buyer.integral.cart;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class AddMallGoodsToCartPresenter extends BasePresenter {

    private IBaseView iBaseView;

    public AddMallGoodsToCartPresenter(IBaseView baseView) {
        super(baseView);
        this.iBaseView = baseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/add_mall_cart_detail", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult,BaseBean.class);
        boolean rs = false;
        // A null parse result or any code other than 1 leaves rs false, so only code 1 is reported
        // as success.
        if(result!=null && result.getCode() == 1){
            rs = true;
        }
        iBaseView.onBaseViewResult(this.getClass().getSimpleName(),rs);
    }
}
