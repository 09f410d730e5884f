/*
 * Posts the registration form to the user/v1/register endpoint through SimpleMode and hands the
 * raw response body to the view's showResult.
 */
package com.weldatra.eg.buyer.register;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class RegisterPresenter extends BasePresenter {

    IRegisterView iRegisterView;

    public RegisterPresenter(IRegisterView iRegisterView) {
        super(iRegisterView);
        this.iRegisterView = iRegisterView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/register", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The body is passed unparsed; the view decides success from its code field.
        iRegisterView.showResult(resposeResult);
    }

    /**
     * A failed request reaches the view as null.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        iRegisterView.showResult(null);
    }
}
