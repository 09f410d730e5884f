/*
 * Runs the login and register screens against the stub server and checks what they store in shared
 * preferences and the local cache. Results between activities are delivered by hand: the intent a
 * screen started for result is launched, and its result code is passed back to the caller. One
 * test swaps the login and register endpoints for a failing handler and restores the previous
 * handlers in a finally block, since the server is shared with the other tests. The register tests
 * read the SMS code the stub server recorded with sms(phone).
 */
package com.weldatra.eg.buyer.account;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.register.RegisterActivity;
import com.weldatra.eg.buyer.register.RegisterProtocolActivity;
import com.weldatra.eg.buyer.utils.CacheUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;

import com.weldatra.eg.stub.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    /**
     * Robolectric's application context; every SPUtils read in this class goes through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loggingInFromThePersonalCentreStoresTheUserAndShowsIt() {
        MainUI main = personalCentre();
        click(main, R.id.accountName);
        // Logged out, tapping the account name must start LoginActivity for result with request
        // code 115; that same intent is launched, so the login screen gets whatever extras the
        // centre put in it.
        Intent toLogin = startedForResult(main, LoginActivity.class, 115).intent;
        LoginActivity login = logIn(launch(LoginActivity.class, toLogin), "13800000004", "123456");
        // Login finishes only after the server has answered, so the test waits for isFinishing
        // rather than asserting at once.
        await(login::isFinishing);

        assertEquals(2000, shadowOf(login).getResultCode());
        // user/v1/user answered the user of the token login handed out
        assertEquals(4L, (long) SPUtils.getLong(app, "user_id"));
        assertTrue(SPUtils.getBoolean(app, "login_status"));
        // the buy and pay buttons open only for a logged-in user
        assertTrue(SPUtils.getBoolean(app, "isnewversion"));
        assertEquals("13800000004", SPUtils.getString(app, "username"));
        assertEquals("赵六", SPUtils.getString(app, "real_name"));
        assertEquals(0, SPUtils.getInt(app, "level"));
        assertEquals("upload/1.png", SPUtils.getString(app, "avatar_url"));
        assertTrue(CacheUtils.getStringDataFromLocal("account", "account").contains("13800000004"));

        // Robolectric does not pass results between the two activities, so the test hands the
        // centre the login's code 2000 itself before reading the header.
        shadowOf(main).receiveResult(toLogin, 2000, null);
        // The phone is masked as its first three digits, four stars and its last four: 13800000004
        // becomes 138****0004.
        assertEquals("138****0004", text(main, R.id.accountName));
        assertEquals("我是普通会员", text(main, R.id.tv_user_stadus));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // An empty password with a filled phone is refused on the device; the second attempt
        // reaches the server and is refused there.
        LoginActivity login = logIn(launch(LoginActivity.class), "13800000001", "");
        awaitToast("手机号或密码不能为空");
        logIn(login, "13800000001", "654321");
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean(app, "login_status"));
        // After both refusals no auth is set and the user is still logged out.
        assertNull(HttpRequest.getAuth());
    }

    @Test
    public void aFailedLoginOrRegisterRequestClosesTheLoadingDialogAndSaysSo() {
        // Any request routed to this handler fails with an IOException, standing for an
        // unreachable server.
        ShopServer.Handler down = r -> {
            throw new IOException("down");
        };
        // api() returns the handler it replaces; both are kept so the finally block can put them
        // back for the other tests.
        ShopServer.Handler login = server.api("user/v1/login", down);
        ShopServer.Handler register = server.api("user/v1/register", down);
        try {
            logIn(launch(LoginActivity.class), "13800000001", "123456");
            awaitToast("登录失败");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            RegisterActivity reg = launch(RegisterActivity.class);
            type(reg, R.id.et_register_phone, "13900000009");
            click(reg, R.id.tv_register_getcode);
            // Only login and register were swapped, so the code request still succeeds and the
            // flow reaches the failing register call.
            awaitToast("发送成功");
            type(reg, R.id.et_register_pass1, "abc123");
            type(reg, R.id.et_register_code, sms("13900000009"));
            click(reg, R.id.cb_register_agreement);
            click(reg, R.id.tv_register_register);
            awaitToast("注册失败");
            // On a failed request the loading dialog must be closed, not left spinning over the
            // screen.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.api("user/v1/login", login);
            server.api("user/v1/register", register);
        }
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndThenLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity register = (RegisterActivity) follow(login);
        assertEquals("注册", text(register, R.id.head_title));
        click(register, R.id.tv_register_agreement);
        RegisterProtocolActivity protocol = (RegisterProtocolActivity) follow(register);
        assertEquals("注册协议", text(protocol, R.id.head_title));
        // The agreement screen must load this fixed page into its WebView.
        assertEquals("http://login.shop.example/xieyi.htm",
                shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());

        String phone = "13900000009";
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.tv_register_getcode);
        awaitToast("发送成功");
        type(register, R.id.et_register_pass1, "abc123");
        type(register, R.id.et_register_code, sms(phone));
        click(register, R.id.cb_register_agreement);
        click(register, R.id.tv_register_register);
        // The register screen finishes before its success toast is awaited.
        await(register::isFinishing);
        awaitToast("注册成功");

        // The new user row is looked up by phone number in the stub database; a fresh account
        // starts at level 0.
        JsonObject user = server.db.first("users", "userName", phone);
        assertEquals(0, user.get("level").getAsInt());
        login = logIn(launch(LoginActivity.class), phone, "abc123");
        await(login::isFinishing);
        // Logging in with the new password must store the id of the row registration created.
        assertEquals(user.get("id").getAsLong(), (long) SPUtils.getLong(app, "user_id"));
    }

    @Test
    public void registerRefusesABadPhoneAShortPasswordNoAgreementAndAWrongCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        // Ten digits, one short of a mobile number, is refused on the device, so no SMS row is
        // written for it.
        type(register, R.id.et_register_phone, "1390000000");
        click(register, R.id.tv_register_getcode);
        awaitToast("发送失败，请输入正确的手机号码");
        assertNull(server.db.first("sms", "phone", "1390000000"));

        String phone = "13900000009";
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.tv_register_getcode);
        awaitToast("发送成功");
        String code = sms(phone);
        type(register, R.id.et_register_pass1, "abc12");
        // Appending "0" makes the code wrong, but the 5-character password is refused first, then
        // the missing agreement; the code is checked only once both pass.
        type(register, R.id.et_register_code, code + "0");
        click(register, R.id.tv_register_register);
        awaitToast("密码不能少于6位");
        type(register, R.id.et_register_pass1, "abc123");
        click(register, R.id.tv_register_register);
        awaitToast("请先阅读《畅e购注册协议》");
        click(register, R.id.cb_register_agreement);
        click(register, R.id.tv_register_register);
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        // No refused attempt may create a user row.
        assertNull(server.db.first("users", "userName", phone));
    }
}
