/*
 * Callbacks the back-side upload presenter uses to report success or error.
 */
package com.weldatra.eg.buyer.setting.certification.uploadback;

/**
 * 功能描述：身份证反面上传V接口
 */

public interface IBackUploadView {
    // P层通过该方法传去结果
    void showBackUploadResult(String result);
    void showBackUploadError();
}
