/*
 * Sends a file upload through HttpRequest with itself as the callback, then turns the callback
 * results into two abstract hooks that subclasses implement.
 */
package com.weldatra.eg.buyer.base.upload;

import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;

public abstract class BaseUploadPresenter implements HttpRequest.CommonCallbackExtra{

    public void uploadFile(String biz,
                           Map<String, File> map) {
        HttpRequest.upLoadFile(biz, map, this);
    }

    @Override
    public void onSuccess(String result) {
        onSuccessForResult(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The subclass hook runs before the failure toast is shown; cancel and finish callbacks do
        // nothing.
        onErrorForResult();
        ShowToast.show(UIUtils.getContext(),"上传失败,请重新上传");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public abstract void onErrorForResult();

    public abstract void onSuccessForResult(String result);
}
