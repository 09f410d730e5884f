/*
 * Forwards the outcome of an upload run by BaseUploadPresenter to an IBackUploadView: a returned
 * response string goes to showBackUploadResult, and an upload error goes to showBackUploadError.
 */
package com.weldatra.eg.buyer.setting.certification.uploadback;

import com.weldatra.eg.buyer.base.upload.BaseUploadPresenter;

/**
 * 功能描述：身份证反面上传P层
 */
public class BackUploadPresenter extends BaseUploadPresenter {

    /**
     * Set once by the constructor; each callback calls it directly, so it must be non-null.
     */
    private IBackUploadView iBackUploadView;

    public BackUploadPresenter(IBackUploadView iBackUploadView) {
        this.iBackUploadView = iBackUploadView;
    }

    /**
     * 上传成功的访问接口
     *
     * @param resposeResult 上传返回结果
     */
    @Override
    public void onSuccessForResult(String resposeResult) {
        iBackUploadView.showBackUploadResult(resposeResult);//将模型层的结果给回view层
    }

    /**
     * 上传失败
     */
    @Override
    public void onErrorForResult() {
        iBackUploadView.showBackUploadError();
    }

    /***
     * 上传返回的失败
     * @param msg 上传返回错误信息
     */
    @Override
    public void onFail(String msg) {
    }
}
