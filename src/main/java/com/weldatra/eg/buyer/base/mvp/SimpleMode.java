/*
 * A model with no extra behaviour, for requests whose outcome only the presenter needs. Its
 * success and error hooks are final and empty, so all handling happens through `IPresentCallback`.
 */
package com.weldatra.eg.buyer.base.mvp;

public class SimpleMode extends BaseModel {
    public SimpleMode(String api, IPresentCallback callback) {
        super(api, callback);
    }

    @Override
    protected final void onModeSuccess(String resposeResult) {

    }

    @Override
    protected final void onModeError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    protected void onModeFail(String msg) {

    }
}
