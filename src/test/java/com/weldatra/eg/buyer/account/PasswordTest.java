/*
 * Exercises the forgotten-password flow from the login screen and the password screens reached
 * from settings. Both flows request an SMS code, then open FindPassActivity for result with
 * request code 1001, where the new password is typed twice and sent to the server together with
 * the code. The tests read the user's stored password from the stub database and compare it with
 * EncryptionTools.sha2Sign of the plain text.
 */
package com.weldatra.eg.buyer.account;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.password.FindPassActivity;
import com.weldatra.eg.buyer.password.ForgetPassActivity;
import com.weldatra.eg.buyer.security.EncryptionTools;
import com.weldatra.eg.buyer.setting.ResetPasswordActivity;
import com.weldatra.eg.buyer.setting.SettingForgetPassActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AccountTestBase {

    /**
     * A seeded user whose password is 123456, as the final login attempts show.
     */
    private static final String PHONE = "13800000001";

    /**
     * Returns the stored value, which is the sha2Sign hash of the plain password, as the later
     * assertions compare.
     */
    private static String password() {
        return server.db.first("users", "userName", PHONE).get("password").getAsString();
    }

    /** Types the new password twice on the reset screen and commits it. */
    private static FindPassActivity commit(Intent toFindPass, String pwd) {
        // Launching with the intent the earlier screen started gives FindPassActivity the extras
        // that screen put in it, such as the username.
        FindPassActivity findPass = launch(FindPassActivity.class, toFindPass);
        type(findPass, R.id.et_findpass_pass1, pwd);
        type(findPass, R.id.et_findpass_pass2, pwd);
        click(findPass, R.id.tv_findpass_commit);
        return findPass;
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndOnlyTheNewOneLogsIn() {
        String old = password();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_login_forget);
        ForgetPassActivity forget = (ForgetPassActivity) follow(login);
        type(forget, R.id.et_forget_phonenum, PHONE);
        click(forget, R.id.tv_forget_getcode);
        awaitToast("验证码已发送");

        // a wrong code: the server refuses it and both screens stay open
        type(forget, R.id.et_forget_recode, sms(PHONE) + "1");
        click(forget, R.id.tv_forget_next);
        // Next opens the reset screen even with a wrong code; the code is judged only when the new
        // password is committed.
        FindPassActivity findPass = launch(FindPassActivity.class, startedForResult(forget, FindPassActivity.class, 1001).intent);
        type(findPass, R.id.et_findpass_pass1, "newpass1");
        type(findPass, R.id.et_findpass_pass2, "newpass2");
        click(findPass, R.id.tv_findpass_commit);
        // A mismatch between the two fields is caught on the device, before any request.
        awaitToast("两次输入的密码不一致");
        type(findPass, R.id.et_findpass_pass2, "newpass1");
        click(findPass, R.id.tv_findpass_commit);
        // With matching passwords the request goes out, and the server rejects the altered code.
        awaitToast("验证码错误");
        assertFalse(findPass.isFinishing());
        // Both refusals leave the stored hash untouched.
        assertEquals(old, password());

        type(forget, R.id.et_forget_recode, sms(PHONE));
        click(forget, R.id.tv_forget_next);
        Intent toFindPass = startedForResult(forget, FindPassActivity.class, 1001).intent;
        findPass = commit(toFindPass, "newpass1");
        awaitToast("密码修改成功");
        assertTrue(findPass.isFinishing());
        // The reset screen's result is handed to the forget screen by hand, and the forget screen
        // must finish in response.
        shadowOf(forget).receiveResult(toFindPass, shadowOf(findPass).getResultCode(), null);
        assertTrue(forget.isFinishing());
        assertEquals(EncryptionTools.sha2Sign("newpass1"), password());

        // The old password 123456 no longer logs in; only newpass1 does.
        logIn(launch(LoginActivity.class), PHONE, "123456");
        awaitToast("用户名或密码错误");
        login = logIn(launch(LoginActivity.class), PHONE, "newpass1");
        await(login::isFinishing);
    }

    @Test
    public void thePasswordScreensOfSettingsDoWhatTheirCodeSetsOut() {
        loginAs(PHONE);
        SettingForgetPassActivity change = launch(SettingForgetPassActivity.class);
        // The phone comes from the logged-in user and is shown masked, not typed in.
        assertEquals("138****0001", text(change, R.id.et_forget_phonenum));
        click(change, R.id.tv_forget_getcode);
        // Next works once the code is sent, to the stored user's phone
        await(() -> change.findViewById(R.id.tv_forget_next).hasOnClickListeners());
        type(change, R.id.et_forget_recode, sms(PHONE));
        click(change, R.id.tv_forget_next);
        Intent toFindPass = startedForResult(change, FindPassActivity.class, 1001).intent;
        // The intent carries the full, unmasked phone under "username", which the reset screen
        // needs for its request.
        assertEquals(PHONE, toFindPass.getStringExtra("username"));
        commit(toFindPass, "newpass1");
        awaitToast("密码修改成功");
        assertEquals(EncryptionTools.sha2Sign("newpass1"), password());

        Activity reset = launch(ResetPasswordActivity.class);
        // This screen's commit button only shows a toast.
        click(reset, R.id.tv_reset_commit);
        awaitToast("修改密码");
    }
}
