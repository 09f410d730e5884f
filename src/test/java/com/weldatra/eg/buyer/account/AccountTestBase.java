package com.weldatra.eg.buyer.account;

import android.app.Dialog;
import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.login.LoginActivity;

/** Steps the account tests share. */
abstract class AccountTestBase extends ShopTestBase {

    /** Types phone and password into the login screen and taps login. */
    static LoginActivity logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_phonenum, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login_login);
        return login;
    }

    /** The view of the dialog showing this text. */
    static View inDialog(Dialog d, String s) {
        View v = find(d.getWindow().getDecorView(), s);
        if (v == null) {
            throw new AssertionError("no " + s + " in the dialog");
        }
        return v;
    }
}
