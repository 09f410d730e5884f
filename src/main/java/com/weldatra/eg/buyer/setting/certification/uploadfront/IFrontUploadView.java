/*
 * Callbacks the front-side upload presenter uses to report success or error.
 */
package com.weldatra.eg.buyer.setting.certification.uploadfront;

/**
 * 功能描述：文件上传V层接口
 */

public interface IFrontUploadView {
    // P层通过该方法传去结果
    void showFrontUploadResult(String result);
    void showFrontUploadError();
}
