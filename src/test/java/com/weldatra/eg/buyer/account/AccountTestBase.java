package com.weldatra.eg.buyer.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account tests share. */
abstract class AccountTestBase extends ShopTestBase {

    /** MainUI on its personal centre tab. */
    static MainUI personalCentre() {
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        click(main, R.id.main_rb5);
        return main;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void awaitToast(String s) {
        await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity a screen started for a result, checked to be cls with this request code. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> cls, int requestCode) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        assertEquals(requestCode, r.requestCode);
        shadowOf(from).getNextStartedActivity();
        return r;
    }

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

    private static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
