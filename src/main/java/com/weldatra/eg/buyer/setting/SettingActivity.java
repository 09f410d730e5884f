/*
 * Runs the personal settings screen: it fills rows from stored preferences and the package
 * version, and sends row clicks to other screens, a photo picker or a logout dialog. An avatar
 * change runs as a chain through onActivityResult: a gallery or camera result goes to cropping,
 * and the cropped bitmap is saved as a PNG and uploaded. onSuccess then stores the new URL,
 * broadcasts it with EventBus and asks UpdateAvatarPresenter to link the image to the user. The
 * certification label is recomputed from the stored status at setup, on every resume and when the
 * certification screen returns.
 */
package com.weldatra.eg.buyer.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.UpdateAvatarPresenter;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.fragment.personalcenter.AvatarEvent;
import com.weldatra.eg.buyer.password.ForgetPassActivity;
import com.weldatra.eg.buyer.password.IUpdateUserInfoView;
import com.weldatra.eg.buyer.setting.address.AddressActivity;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.FileUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.PhotoUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.SettingCenterItem;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as its own click listener, dialog confirm listener, upload callback and update-user-info
 * view, so each of those results arrives in a method of this class.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogUtils.OnConfirmListener, HttpRequest.CommonCallbackExtra, IUpdateUserInfoView {
    @ViewInject(R.id.sci_head)
    private SettingCenterItem sci_head;
    @ViewInject(R.id.sci_mycode)
    private SettingCenterItem sci_code;
    @ViewInject(R.id.sci_username)
    private SettingCenterItem sci_username;
    @ViewInject(R.id.sci_level)
    private SettingCenterItem sci_level;
    @ViewInject(R.id.sci_realname)
    private SettingCenterItem sci_realname;
    @ViewInject(R.id.sci_certification)
    private SettingCenterItem sci_certification;
    @ViewInject(R.id.sci_email)
    private SettingCenterItem sci_email;
    @ViewInject(R.id.sci_sex)
    private SettingCenterItem sci_sex;
    @ViewInject(R.id.sci_address)
    private SettingCenterItem sci_address;
    @ViewInject(R.id.sci_password)
    private SettingCenterItem sci_password;
    @ViewInject(R.id.about_we)
    private SettingCenterItem about_we;
    @ViewInject(R.id.patchVsersion)
    private SettingCenterItem patchVsersion;
    @ViewInject(R.id.jianyi_fankui)
    private SettingCenterItem jianyi_fankui;
    @ViewInject(R.id.exit_login)
    private TextView mExitLogin;
    /**
     * Set only on the camera path, to the photo file in external storage, so it can be deleted
     * once the crop result has been saved.
     */
    private File tempFile;
    private Bitmap bitmap;


    @Override
    public int successViewLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initSuccessView() {

        // If the package lookup fails, versionName stays null and that null is passed to the
        // version row.
        PackageManager pm = getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        patchVsersion.setInfo(versionName);
        mTitle.setText("个人设置");
        sci_head.setImageVisible();
        sci_head.setImgResource(R.drawable.default_user);
        sci_code.setImageVisible();
        sci_username.setImgInvisible();
        // The username row shows the stored username after formatting by formatMobileStr.
        sci_username.setInfo(StringFomatUtils.formatMobileStr(SPUtils.getString(this, "username")));
        sci_level.setImgInvisible();
        sci_code.setImgResource(R.drawable.order_img_qrcode);
        initEvent();
        initData();
    }

    /**
     * Re-reading the status on each resume keeps the certification row current after returning
     * from any screen, not only through onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        judgeVerifyStatus();
    }

    private void initData() {
        refreshAvatar();
        sci_password.setInfo("••••••");
        judgeVerifyStatus();
    }

    private void judgeVerifyStatus() {
        // A missing status reads as 100 and shows as not certified. Statuses 0 and 3 both show
        // "under review" and 1 shows "certified", and these three disable the row. Status 2 shows
        // a failed review and leaves the row clickable so the user can resubmit. Any other value
        // leaves the row as it was.
        int verifyStatus = SPUtils.getInt(this, "verify_status", 100);
        switch (verifyStatus) {
            case 0:
                sci_certification.setInfo("正在审核");
                sci_certification.setEnabled(false);
                break;
            case 1:
                sci_certification.setInfo("已认证");
                sci_certification.setEnabled(false);
                break;
            case 2:
                sci_certification.setInfo("审核失败，请重新提交");
                break;
            case 3:
                sci_certification.setInfo("正在审核");
                sci_certification.setEnabled(false);
                break;
            case 100:
                sci_certification.setInfo("未认证");
                break;
            default:
                break;
        }
    }

    private void refreshAvatar() {
        // An empty stored URL, including a missing key, falls back to the bundled default avatar.
        String avatarUrl = SPUtils.getString(this, "avatar_url", "");
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageOptionsConfig.setCircleImage(sci_head.getImgView(), avatarUrl);
        } else {
            sci_head.setImgResource(R.drawable.default_user);
        }
    }

    /**
     * The real-name, sex, email and QR code rows also get this listener but have no case in
     * onClick, so they show the "feature not yet available" message.
     */
    private void initEvent() {
        sci_head.setOnClickListener(this);
        sci_realname.setOnClickListener(this);
        sci_certification.setOnClickListener(this);
        sci_password.setOnClickListener(this);
        sci_sex.setOnClickListener(this);
        sci_email.setOnClickListener(this);
        sci_address.setOnClickListener(this);
        sci_code.setOnClickListener(this);
        mExitLogin.setOnClickListener(this);
        about_we.setOnClickListener(this);
        jianyi_fankui.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sci_head:
                // The picker starts the camera or the gallery with these request codes, and the
                // chosen image comes back through onActivityResult.
                PhotoUtils.openDialogForImgFromBottom(Constants.PHOTO_REQUEST_CAMERA, Constants.PHOTO_REQUEST_GALLERY, this);
                break;
            case R.id.sci_certification:
                // Started for a result so that the returned status can refresh the certification
                // row under UPDATE_VERIFY_REQUEST_CODE.
                UIUtils.openActivityForResult(this, CertificationActivity.class, null, Constants.UPDATE_VERIFY_REQUEST_CODE);
                break;
            case R.id.sci_password:
                UIUtils.openActivity(this, ForgetPassActivity.class);
                break;
            case R.id.sci_address:
                UIUtils.openActivity(this, AddressActivity.class);
                break;
            case R.id.about_we:
                UIUtils.openActivity(this, AboutWeActivity.class);
                break;
            case R.id.jianyi_fankui:
                UIUtils.openActivity(this, AdviceActivity.class);
                break;
            case R.id.exit_login:
                exitLoginAction();
                break;
            default:
                ShowInfo("功能暂未开放");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 2: picked from gallery, 1: taken with camera, 3: cropped result
            if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    PhotoUtils.crop(uri, Constants.PHOTO_REQUEST_CUT, this);
                }
            } else if (requestCode == Constants.PHOTO_REQUEST_CAMERA) {
                // The camera photo is read from the fixed file name in external storage rather
                // than from the returned intent, so storage must be available.
                if (FileUtils.isSDCardAvailable()) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), Constants.STRINGS.PHOTO_FILE_NAME);
                    PhotoUtils.crop(Uri.fromFile(tempFile), Constants.PHOTO_REQUEST_CUT, this);
                } else {
                    ShowToast.show(this, "未找到存储卡，无法存储照片！");
                }
            } else if (requestCode == Constants.PHOTO_REQUEST_CUT) {
                if (data != null) {
                    try {
                        // The cropped image arrives as a Bitmap in the "data" extra. Any failure
                        // while saving or uploading is caught and only logged, which leaves the
                        // avatar unchanged.
                        bitmap = data.getParcelableExtra("data");
                        File mFile = FileUtils.saveBitmapToPNG(bitmap, "avatar.png");
                        // Only the camera path sets tempFile, so it may be null here.
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                        Map<String, File> map = new HashMap<>();
                        map.put("avatar", mFile);
                        // The upload reports back to this activity through onSuccess or onError.
                        HttpRequest.upLoadFile("user/v1/upload_user", map, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == Constants.UPDATE_RESULT_CODE) {
            switch (requestCode) {
                case Constants.UPDATE_TRUENAME_REQUEST_CODE:
                    sci_realname.setInfo(data.getStringExtra("true_name"));
                    break;
                case Constants.UPDATE_VERIFY_REQUEST_CODE:
                    judgeVerifyStatus();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only opens the confirm dialog; the logout itself happens in onConfirmClick.
     */
    private void exitLoginAction() {
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.createDialog(getString(R.string.exit_login_title), getString(R.string.exit_login_des));
        dialogUtils.setOnConfirmClickListener(this);

    }

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {
        // Clears the stored preference data through SPUtils, then reports RESULT_OK to the screen
        // that started this one and closes.
        SPUtils.clearSpData(this);
        setResult(RESULT_OK);
        finish();

    }


    /**
     * Code 0 shows the server's message. Code 1 uses the first returned file info: its id and the
     * stored username go to UpdateAvatarPresenter. Its path followed directly by its name forms
     * the avatar URL, so path "img/" and name "a.png" give "img/a.png". That URL is stored, posted
     * as an AvatarEvent and loaded into the head row.
     */
    @Override
    public void onSuccess(String result) {
        ResultFile resultFile = new Gson().fromJson(result, ResultFile.class);
        if (resultFile.getCode() == 0) {
            ShowInfo(resultFile.getResult());

        } else if (resultFile.getCode() == 1) {
            // Parameters start from the map that HttpRequest.getRequestMap returns, and the image
            // id and username are added to it.
            Map<String, Object> map = HttpRequest.getRequestMap();
            map.put("imageId", resultFile.getFileInfos().get(0).getId());
            map.put("userName", SPUtils.getString(this, "username"));
            new UpdateAvatarPresenter(this).load(map, null, true);
            String path = resultFile.getFileInfos().get(0).getPath();
            String name = resultFile.getFileInfos().get(0).getName();
            SPUtils.setString(this, "avatar_url", path + name);
            EventBus.getDefault().post(new AvatarEvent(path + name));
            ImageOptionsConfig.setCircleImage(sci_head.getImgView(), (path + name));
        }
    }


    /**
     * Any upload failure shows "upload failed" and leaves the stored avatar URL unchanged.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ShowInfo("上传失败");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    /**
     * Receives the avatar-update response. A null parse result shows "update failed"; otherwise
     * the server's result text is shown whatever the code.
     */
    @Override
    public void updateUserInfoResult(String result) {
        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
        if (baseBean == null) {
            ShowInfo("更新失败");
        } else {
            ShowInfo(baseBean.getResult());
        }
    }

    @Override
    public void onFail(String msg) {
    }

}
