/*
 * Login screen that checks the phone number and password, sends the hashed password, and on
 * success runs a chain of requests before closing. The order is fixed. showResult starts the
 * user-info request. handleUserDataResult then saves the account and profile and either fetches
 * the avatar details or goes straight to the verification request. Finally onVerified closes the
 * screen with result code 2000. The username field set in doLogin is read again by the save steps.
 * The loading dialog created in doLogin is dismissed in showResult and again in onVerified.
 */
package com.weldatra.eg.buyer.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.login.avatar.Accessory;
import com.weldatra.eg.buyer.login.avatar.IImageDetailPresenter;
import com.weldatra.eg.buyer.login.avatar.IImageDetailView;
import com.weldatra.eg.buyer.password.ForgetPassActivity;
import com.weldatra.eg.buyer.register.RegisterActivity;
import com.weldatra.eg.buyer.security.EncryptionTools;
import com.weldatra.eg.buyer.setting.certification.GetVerifiedPresenter;
import com.weldatra.eg.buyer.setting.certification.IVerifiedView;
import com.weldatra.eg.buyer.setting.certification.UserVerified;
import com.weldatra.eg.buyer.utils.CacheUtils;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView,
        IUserInfoView, IImageDetailView, IVerifiedView, RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.head_title)
    private TextView mTvTitle;
    @ViewInject(R.id.head_left)
    private ImageView mIvBack;
    @ViewInject(R.id.tv_login_forget)
    private TextView mTvForget;
    @ViewInject(R.id.tv_login_register)
    private TextView mRegister;
    @ViewInject(R.id.tv_login_login)
    private TextView mTvLogin;
    @ViewInject(R.id.et_login_password)
    private EditText mEtPassword;
    @ViewInject(R.id.et_login_phonenum)
    private EditText mEtPhone;
    @ViewInject(R.id.old_user)
    private RadioButton mOldUser;
    @ViewInject(R.id.new_user)
    private RadioButton mNewUser;
    @ViewInject(R.id.gb_change_user)
    private RadioGroup mChangeUser;
    private LoginPresenter mLoginPresenter;
    /**
     * Set by doLogin and read later by saveAccountData and saveUserInfo, so it must hold the same
     * value from the login reply through to the profile reply.
     */
    private String username;
    private String password;

    /**
     * Account names read from the local cache when the screen starts. Being static, the list
     * outlives this activity instance.
     */
    public static List<String> userNums;
    /**
     * Created anew on each login attempt in doLogin. showResult and onVerified both dismiss it, so
     * they rely on doLogin having run first.
     */
    private DialogUtils dialogUtils;
    private User mdata;

    /**
     * saveUserInfo stores this under isnewversion, and nothing in this class changes it from true.
     */
    private Boolean isNewVersion = true;
    @ViewInject(R.id.tv_tishi)
    private TextView mTishi;

    @Override
    public void initSuccessView() {
        mTitle.setText("登录");
        mLoginPresenter = new LoginPresenter(this);

        initEvent();
    }

    @ViewInject(R.id.view_line)
    private View view_line;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_login;
    }

    private void initEvent() {
        userNums = CacheUtils.getStringDataFromLocal("account", "account");
        mRegister.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
        mChangeUser.setOnCheckedChangeListener(this);
        //默认为新用户
        mNewUser.setChecked(true);
        mNewUser.setTextColor(UIUtils.getColor(R.color.text_red_color));
        mOldUser.setTextColor(UIUtils.getColor(R.color.text_normal_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.tv_login_login:
                doLogin();
                break;
            //注册
            case R.id.tv_login_register:
                UIUtils.openActivity(this, RegisterActivity.class);
                break;
            //忘记密码
            case R.id.tv_login_forget:
                UIUtils.openActivity(this, ForgetPassActivity.class);
                break;
            case R.id.head_left:
                onBackPressed();
                break;
            default:
                ShowInfo("功能暂未开放");
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The hint view mTishi is shown only while the old-user option is selected, and the
        // selected option's label is drawn in red.
        switch (checkedId) {
            case R.id.new_user:
                mNewUser.setTextColor(UIUtils.getColor(R.color.text_red_color));
                mOldUser.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mTishi.setVisibility(View.GONE);
                break;
            case R.id.old_user:
                mTishi.setVisibility(View.VISIBLE);
                mNewUser.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mOldUser.setTextColor(UIUtils.getColor(R.color.text_red_color));
                break;
            default:
                break;
        }
    }

    /**
     * 用户登录逻辑
     */
    private void doLogin() {
        username = mEtPhone.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();

        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (!(TextUtils.isEmpty(username)) && !(TextUtils.isEmpty(password))) {
            // The selected user type is only checked here; it is not put into the request.
            if (!(mNewUser.isChecked()) && !(mOldUser.isChecked())) {
                ShowInfo("请选择用户类型");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("userName", username);
                // Only the SHA-2 signature of the password goes into the request map, never the
                // typed text.
                map.put("password", EncryptionTools.sha2Sign(password));
                // The reply comes back through LoginPresenter to showResult, or as null when the
                // request errors.
                mLoginPresenter.load(map, null, true);
                dialogUtils = new DialogUtils(LoginActivity.this);
                dialogUtils.createLoadingDialog();
            }
        } else {
            ShowToast.show(UIUtils.getContext(), "手机号或密码不能为空");
        }
    }

    private void saveAccountData(String username) {
        List<String> hasSaved = CacheUtils.getStringDataFromLocal("account", "account");

        if (hasSaved == null || hasSaved.size() == 0) {
            CacheUtils.saveStringDataToLocal("account", "account", username);
        } else {
            // A name already in the saved list is not written again, so repeated logins with the
            // same account add no duplicate.
            if (!hasSaved.contains(username)) {
                CacheUtils.saveStringDataToLocal("account", "account", username);
            }
        }
    }

    @Override
    public void showResult(String result) {
        // The dialog is closed before parsing, for failure and success alike.
        dialogUtils.dialogDismiss();
        // Gson returns null for a null reply, which is how a request error from LoginPresenter
        // ends up in the first branch.
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (baseVo == null) {
            ShowInfo("登录失败");
        } else if (baseVo.getResult() != null) {
            ShowInfo(baseVo.getResult());
        } else {
            //登录成功
            ShowToast.show(this, "登录成功");
            UserInfoPresenter userInfoPresenter = new UserInfoPresenter(LoginActivity.this);
            //获取用户信息
            userInfoPresenter.loadForGet(null, true);
        }

    }

    @Override
    public void handleUserDataResult(String result) {
        User user = new Gson().fromJson(result, User.class);
        // Account and profile are saved before the avatar and verification steps, so those later
        // steps can read login_status.
        saveAccountData(username);
        saveUserInfo(user);
        //获取当前头像
        if (user.getImageId() != null) {
            // The image id goes into params2, which loadForGet sends. As a LinkedHashSet, it keeps
            // insertion order and stores a repeated id only once.
            params2.add(String.valueOf(user.getImageId()));
            new IImageDetailPresenter(this).loadForGet(params2, true);
        } else {
            // saveUserInfo has just written login_status as true, and this reads that flag back
            // before asking for the verification state.
            if (SPUtils.getBoolean(this, "login_status")) {
                new GetVerifiedPresenter(this).loadForGet(null, false);
            }
        }

    }

    private void saveUserInfo(User user) {
        // Each profile value is stored by SPUtils under a fixed key. The username saved is the
        // typed login name, not a field of the parsed user.
        SPUtils.setLong(this, "user_id", user.getId());
        SPUtils.setBoolean(this, "isverify", user.getIsVerify());
        SPUtils.setBoolean(this, "isdisable", user.getIsDisable());
        SPUtils.setInt(this, "user_type", user.getUserType());
        SPUtils.setBoolean(this, "login_status", true);
        SPUtils.setString(this, "username", username);
        SPUtils.setString(this, "real_name", user.getRealName());
        SPUtils.setInt(this, "level", user.getLevel());
        SPUtils.setBoolean(this, "isnewversion", isNewVersion);
    }


    /**
     * 获取头像详情回调方法
     */

    @Override
    public void showImageDetailResult(String result) {
        Accessory accessory = new Gson().fromJson(result, Accessory.class);
        // The avatar URL is the path and the file name joined directly: path /img/ and name a.png
        // give /img/a.png. The path must therefore already end with its separator.
        String avatarUrl = accessory.getPath() + accessory.getName();
        SPUtils.setString(this, "avatar_url", avatarUrl);
        // As in the no-avatar branch of handleUserDataResult, the chain continues with the
        // verification request.
        if (SPUtils.getBoolean(this, "login_status")) {
            new GetVerifiedPresenter(this).loadForGet(null, false);
        }
    }


    /**
     * 获取认证回调方法，做关闭方法
     */

    @Override
    public void onVerified(UserVerified data) {
        // A missing data object or status leaves any earlier stored verify_status untouched.
        Integer verifyStatus = data == null ? null : data.getVerifyStatus();
        if (verifyStatus != null) {
            SPUtils.setInt(this, "verify_status", verifyStatus);
        }
        dialogUtils.dialogDismiss();
        // Result code 2000 is set only here, after the whole request chain has finished.
        setResult(2000);
        finish();
    }

    //存放参数的Set
    private Set<String> params1 = new LinkedHashSet<String>();
    private Set<String> params2 = new LinkedHashSet<String>();
    private Set<String> params3 = new LinkedHashSet<String>();
    //别名的设置的标志
    private String TAG = "alias";
    private String isSetAlias = "isSetAlias";
}
