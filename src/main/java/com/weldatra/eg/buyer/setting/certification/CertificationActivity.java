/*
 * Collects photos of the front and back of an identity card from the camera or the gallery,
 * compresses them, previews them and then submits them with the typed name and card number for
 * real-name authentication. The click handler stores which preview the next picture belongs to in
 * operationView, and onActivityResult reads it to put the compressed file into the front or back
 * map. Submitting runs a strict chain: front upload, then back upload from the front callback,
 * then the authentication request from the back callback. The front file id and URL, and the name
 * and number, are kept in fields between these callbacks. Any failure on the way dismisses the
 * loading dialog and shows a message.
 */
package com.weldatra.eg.buyer.setting.certification;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.setting.FileInfo;
import com.weldatra.eg.buyer.setting.ResultFile;
import com.weldatra.eg.buyer.setting.certification.uploadback.BackUploadPresenter;
import com.weldatra.eg.buyer.setting.certification.uploadback.IBackUploadView;
import com.weldatra.eg.buyer.setting.certification.uploadfront.FrontUploadPresenter;
import com.weldatra.eg.buyer.setting.certification.uploadfront.IFrontUploadView;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ImageFactory;
import com.weldatra.eg.buyer.utils.PhotoUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.VerificationWithTips;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * @description 实名认证提交页面
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener, ICertificationView,
        IFrontUploadView, IBackUploadView {
    @ViewInject(R.id.certification_personal_photograph_positive)
    private TextView mPhotographPositive;
    @ViewInject(R.id.certification_personal_gallery_positive)
    private TextView mGalleryPositive;
    @ViewInject(R.id.certification_personal_photograph_back)
    private TextView mPhotographBack;
    @ViewInject(R.id.certification_personal_gallery_back)
    private TextView mGalleryBack;
    @ViewInject(R.id.certification_personal_idcard_positive)
    private ImageView mIvIdcardPositive;
    @ViewInject(R.id.certification_personal_idcard_back)
    private ImageView mIvIdcardBack;
    @ViewInject(R.id.certification_personal_commit)
    private TextView mCommit;
    @ViewInject(R.id.verified_name)//姓名
    private TextView mName;
    @ViewInject(R.id.verified_number)//证件号
    private TextView mNumber;

    // 相机拍照文件
    private File tempFile;
    /**
     * Each map holds at most one entry, under key "0", which a new pick replaces. The whole map is
     * handed to the upload presenter, so a size of at least 1 means that side has a picture.
     */
    private Map<String,File> front_imageMap= new HashMap<>();//身份证正面照Map
    private Map<String,File> back_imageMap= new HashMap<>();//身份证反面Map
    private DialogUtils loading;//加载提示框
    /**
     * Read from the inputs when submit is tapped, and reused later in showBackUploadResult when
     * the request map is built.
     */
    private String trueName;
    private String idCardStr;
    /**
     * Filled from the first FileInfo of the front upload response, and read only when the back
     * upload succeeds.
     */
    private long imageFrontId;
    private String imageFrontUrl;


    @Override
    public int successViewLayoutId() {
        return R.layout.activity_certification_personal;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("实名认证");
        mPhotographPositive.setOnClickListener(this);
        mGalleryPositive.setOnClickListener(this);
        mPhotographBack.setOnClickListener(this);
        mGalleryBack.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        // The dialog is opened on submit and closed only by failDeal or showCertificationResult.
        loading = new DialogUtils(this);
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every character outside the CJK Unified Ideographs range. Typing "张a"
                // deletes 'a' (0x61, below 0x4e00), which leaves "张" with a length of 1, so the
                // name warning is shown.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char chrr = s.charAt(i);
                        if (chrr < 0x4e00 || chrr > 0x9fff) {
                            s.delete(i, i + 1);
                            if (s.length() < 2) {
                                ShowInfo("请输入正确的姓名");
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Target preview for the next picture result. It stays -1 until a pick button is tapped, and
     * in that case onActivityResult compresses the picture but stores it nowhere.
     */
    private int operationView=-1;
    @Override
    public void onClick(View v) {
        // The first switch only picks which side (front or back) the result will fill. Commit
        // leaves operationView unchanged.
        switch (v.getId()) {
            case R.id.certification_personal_photograph_positive:
            case R.id.certification_personal_gallery_positive:
                operationView=R.id.certification_personal_idcard_positive;
                break;
            case R.id.certification_personal_photograph_back:
            case R.id.certification_personal_gallery_back:
                operationView=R.id.certification_personal_idcard_back;
                break;
        }

        switch (v.getId()) {
            case R.id.certification_personal_photograph_positive:
            case R.id.certification_personal_photograph_back:
                // 从相机获取
                PhotoUtils.selectFromCamera(Constants.PHOTO_REQUEST_CAMERA, this);
                break;
            case R.id.certification_personal_gallery_positive:
            case R.id.certification_personal_gallery_back:
                // 从相册中选择
                PhotoUtils.selectFromGallery(Constants.PHOTO_REQUEST_GALLERY, this);
                break;
            // Submitting starts only the front upload. The back upload and the final request are
            // started from the upload callbacks.
            case R.id.certification_personal_commit://提交
                trueName=mName.getText().toString().trim();
                idCardStr=mNumber.getText().toString().trim();
                // Checks run in this order and only the first failing one is reported, so the name
                // is checked last, after both pictures and the card number.
                if (front_imageMap.size()<1){
                    ShowInfo("请添加身份证正面照");
                }else if (back_imageMap.size()<1){
                    ShowInfo("请添加身份证反面照");
                }else if (TextUtils.isEmpty(idCardStr)){
                    ShowInfo("请输入证件号");
                }else if(!VerificationWithTips.IsIDcard(CertificationActivity.this, idCardStr)){
                    ShowInfo("请输入正确的证件号");
                }else if(TextUtils.isEmpty(trueName)){
                    ShowInfo("请输入姓名");
                }else {
                    //显示加载对话框
                    loading.createLoadingDialog();
                    //上传身份证正面照
                        new FrontUploadPresenter(this).uploadFile("user/v1/upload_user",front_imageMap);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns early and keeps the picture already chosen for that
        // side.
        if (resultCode != RESULT_OK) {
            return;
        }

        Uri compressUri = null;
        File upLoadImageFile = null;
        switch (requestCode) {
            case Constants.PHOTO_REQUEST_CAMERA: // 如果是直接从相机获取
                // For a camera result the photo is read from a fixed file name under the external
                // storage root, not from the returned intent.
                tempFile = new File(Environment.getExternalStorageDirectory(), Constants.STRINGS.PHOTO_FILE_NAME);
                if (tempFile != null) {
                    compressUri = Uri.fromFile(tempFile);
                }
                break;
            case Constants.PHOTO_REQUEST_GALLERY: // 如果是用户从相册中选择图片
                // A gallery result with no data leaves compressUri null, which falls through to
                // the "请重新选择" prompt.
                if (data != null) {
                    compressUri = data.getData();
                }
                break;
        }

        if (compressUri != null) {
            // If compression returns null, nothing is stored and no message is shown.
            upLoadImageFile = ImageFactory.compressPic(this, compressUri);

            if (upLoadImageFile != null) {
                File cacheImage=null;
                    // The file being replaced is kept in cacheImage so it can be removed once the
                    // new one is in place.
                    if (operationView==R.id.certification_personal_idcard_positive){
                        //如果Map中已经存在，则删除
                        cacheImage =front_imageMap.get("0");
                        front_imageMap.put("0",upLoadImageFile);
                        ImageOptionsConfig.setImageSourceFromLocal(mIvIdcardPositive, "file://" + upLoadImageFile.getPath());
                    }else if (operationView==R.id.certification_personal_idcard_back){
                        cacheImage = back_imageMap.get("0");
                        back_imageMap.put("0",upLoadImageFile);
                        ImageOptionsConfig.setImageSourceFromLocal(mIvIdcardBack, "file://" + upLoadImageFile.getPath());
                    }
                // The old file is deleted only when its path contains "/Pictures/"; other files
                // are left on disk.
                if (cacheImage!=null&&cacheImage.getPath().contains("/Pictures/")){
                    cacheImage.delete();
                }
            }
        } else {
            ShowInfo("请重新选择");
        }
    }
    @Override
    public void showFrontUploadResult(String result) {
        // Gson returns null for a null or empty string, so an error path that passes null is
        // reported through failDeal(null).
        ResultFile resultFile=new Gson().fromJson(result,ResultFile.class);
        if (resultFile!=null){
            // Only code 1 counts as success. Any other code reports a front upload failure.
            if(resultFile.getCode()==1){
                //上传正面照成功
                List<FileInfo> fileInfos=resultFile.getFileInfos();
                if (fileInfos.isEmpty()){
                    failDeal("正面照上传失败");
                }else {
                    FileInfo frontFile=fileInfos.get(0);
                    imageFrontId= frontFile.getId();
                    // The URL is the path and the name joined with no separator. For example, a
                    // path of "a/b/" and a name of "c.jpg" give "a/b/c.jpg".
                    imageFrontUrl= frontFile.getPath()+frontFile.getName();
                    //上传反面照
                    new BackUploadPresenter(this).uploadFile("user/v1/upload_user",back_imageMap);
                }
            }else {
                failDeal("正面照上传失败");
            }
        }else {
            failDeal(null);
        }
    }

    @Override
    public void showBackUploadResult(String result) {
        ResultFile resultFile=new Gson().fromJson(result,ResultFile.class);
        if (resultFile!=null){
            if(resultFile.getCode()==1){
                //上传背面照成功
                List<FileInfo> fileInfos=resultFile.getFileInfos();
                if (fileInfos.isEmpty()){
                    failDeal("背面照上传失败");
                }else {
                    FileInfo backFile=fileInfos.get(0);
                    long imageBackId= backFile.getId();
                    String imageBackUrl= backFile.getPath()+backFile.getName();
                    // Combines the front results stored earlier with the back results just
                    // received, plus the name and number captured at submit.
                    Map<String,Object> map= HttpRequest.getRequestMap();
                    map.put("userId",SPUtils.getLong(this,"user_id"));
                    map.put("imageFrontId",imageFrontId);
                    map.put("imageBackId",imageBackId);
                    map.put("imageFrontUrl",imageFrontUrl);
                    map.put("imageBackUrl",imageBackUrl);
                    map.put("verifyName",trueName);
                    map.put("verifyNumber",idCardStr);
                    // verifyStatus 3 is sent only when the stored status is 2. If nothing is
                    // stored, the default of 100 means the key is not added.
                    if (SPUtils.getInt(this,"verify_status",100)==2){
                        map.put("verifyStatus",3);
                    }
                    new CertificationPresenter(this).load(map, null,true);
                }
            }else {
                failDeal("背面照上传失败");
            }
        }else {
            failDeal(null);
        }
    }

    @Override
    public void showCertificationResult(String result) {
        // The dialog is dismissed before parsing, so it closes whatever the outcome.
        loading.dialogDismiss();
        BaseBean baseBean=new Gson().fromJson(result,BaseBean.class);
        if (baseBean!=null){
            if(baseBean.getCode()==1){
                // Stores status 0 (under review, shown as the server's 0 or 3) locally, then returns
                // result code 106 with the launching intent to the caller.
                SPUtils.setInt(this,"verify_status",0);
                //提交成功,返回结果并关闭当前页面
                setResult(Constants.UPDATE_RESULT_CODE,getIntent());
                finish();
            }else {
                // Shows the server's result text. failDeal replaces an empty text with "申请失败".
                failDeal(baseBean.getResult());
            }
        }else {
            failDeal(null);
        }
    }

    /**
     * Transport errors on either upload lead to the generic failure message.
     */
    @Override
    public void showBackUploadError() {
        failDeal(null);
    }

    @Override
    public void showFrontUploadError() {
        failDeal(null);
    }

    /**
     * Shows "申请失败" for a null or empty msg, or otherwise msg itself. It always closes the loading
     * dialog before showing the message.
     */
    private void failDeal(String msg){
        String message=null;
        if(TextUtils.isEmpty(msg)){
            message="申请失败";
        }else {
            message=msg;
        }
        loading.dialogDismiss();
        ShowInfo(message);
    }
}
