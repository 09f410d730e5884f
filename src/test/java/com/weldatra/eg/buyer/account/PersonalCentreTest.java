/*
 * Covers the personal-centre tab of MainUI, logged out and logged in. Logged out, every header and
 * order entry and every menu cell must start LoginActivity for result with request code 115.
 * Logged in, the header shows the masked phone and member status, the order entries open
 * OrderActivity with a state key, the menu cells open their screens or the share panel, and the
 * upgrade button shows a dialog. Logging out from settings is confirmed through a dialog, and the
 * result is delivered to MainUI by hand before the reset header is checked.
 */
package com.weldatra.eg.buyer.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.OrderActivity;
import com.weldatra.eg.buyer.personalcenter.campbell.MyCampbellActivity;
import com.weldatra.eg.buyer.personalcenter.fans.FansActivity;
import com.weldatra.eg.buyer.personalcenter.integral2campbell.Integral2CampbellActivity;
import com.weldatra.eg.buyer.proxy.ProxyInfoActivity;
import com.weldatra.eg.buyer.setting.SettingActivity;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.web.WebLoadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCentreTest extends AccountTestBase {

    /**
     * The five order entries plus the header and settings views that all lead to login while
     * logged out.
     */
    private static final int[] ENTRIES = {R.id.centre_to_be_paid, R.id.centre_to_be_pending, R.id.centre_to_be_confirm,
            R.id.centre_completed, R.id.centre_cancle, R.id.iv_center_avatar, R.id.accountName, R.id.iv_settings,
            R.id.memberUpgrade};

    @Test
    public void loggedOutTheHeaderIsThePlaceholderAndEveryEntryOpensLogin() {
        MainUI main = personalCentre();
        assertEquals("登录/注册", text(main, R.id.accountName));
        assertEquals("", text(main, R.id.tv_user_stadus));
        ImageView avatar = main.findViewById(R.id.iv_center_avatar);
        // The avatar must show the default_user resource, checked through the resource the
        // drawable was created from.
        assertEquals(R.drawable.default_user, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        for (int id : ENTRIES) {
            click(main, id);
            // Each click is checked right after it happens, so every entry must start login on its
            // own.
            startedForResult(main, LoginActivity.class, 115);
        }
        GridView menu = main.findViewById(R.id.f_nn_store_gridview_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Item clicks are simulated with a null view, using the position as the item id.
            menu.performItemClick(null, i, i);
            startedForResult(main, LoginActivity.class, 115);
        }
    }

    @Test
    public void loggedInItShowsTheUserAndOpensOrdersTheMenuAndTheUpgradeDialog() {
        // loginAs returns the user's database row; its id is what the share link must end with.
        long id = loginAs("13800000002").get("id").getAsLong();
        MainUI main = personalCentre();
        assertEquals("138****0002", text(main, R.id.accountName));
        assertEquals("我是代理商", text(main, R.id.tv_user_stadus));

        int[] orders = {R.id.centre_to_be_paid, R.id.centre_to_be_pending, R.id.centre_to_be_confirm,
                R.id.centre_completed, R.id.centre_cancle};
        // The order key the four state entries must pass, 10 to 40 in order, and 0 for the
        // cancelled entry: centre_to_be_confirm, the third, gives 30.
        int[] keys = {10, 20, 30, 40, 0};
        for (int i = 0; i < orders.length; i++) {
            click(main, orders[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(keys[i], next.getIntExtra("orderKey", -1));
        }
        click(main, R.id.iv_settings);
        // Settings opens for result with request code 114.
        startedForResult(main, SettingActivity.class, 114);

        // the grid shows the menu in the order its click switch opens the screens (an agent's agent entry: the dashboard)
        GridView menu = main.findViewById(R.id.f_nn_store_gridview_menu);
        String[] labels = {"我的康贝尔", "我的粉丝", "分享", "积分兑换", "代理商", "帮助中心"};
        Class<?>[] screens = {MyCampbellActivity.class, FansActivity.class, null, Integral2CampbellActivity.class,
                ProxyInfoActivity.class, WebLoadActivity.class};
        // Six cells for this agent user, one per expected label.
        assertEquals(labels.length, menu.getAdapter().getCount());
        Intent next = null;
        for (int i = 0; i < labels.length; i++) {
            // Each cell view is built anew from the adapter to read its label.
            TextView label = menu.getAdapter().getView(i, null, menu).findViewById(R.id.grid_text);
            assertEquals(labels[i], label.getText().toString());
            menu.performItemClick(null, i, i);
            next = shadowOf(main).getNextStartedActivity();
            // The share cell starts no activity; it shows a dialog instead, so next is not checked
            // for it.
            if (screens[i] == null) {
                // the share panel carries the user's own link
                assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                        .endsWith("reg.html?id=" + id));
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
        // the last one is the help centre page
        assertEquals("帮助中心", next.getStringExtra("title"));
        assertEquals("http://login.example/help/index.html", next.getStringExtra("load_url"));

        click(main, R.id.memberUpgrade);
        // The upgrade dialog is the latest one shown after the click.
        android.app.Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("会员升级", ((TextView) upgrade.findViewById(R.id.dialog_title)).getText().toString());
        assertNotNull(upgrade.findViewById(R.id.upgrade2vip));
        upgrade.findViewById(R.id.positiveButton).performClick();
        awaitToast("敬请期待");
        // The positive button both shows the toast and dismisses the dialog.
        assertFalse(upgrade.isShowing());
    }

    @Test
    public void loggingOutInSettingsClearsTheUserAndTheHeader() {
        loginAs("13800000001");
        MainUI main = personalCentre();
        click(main, R.id.iv_settings);
        Intent toSettings = startedForResult(main, SettingActivity.class, 114).intent;
        Activity settings = launch(SettingActivity.class, toSettings);
        click(settings, R.id.exit_login);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();

        // Confirming finishes settings with RESULT_OK and clears the login state and the auth.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "login_status"));
        assertNull(HttpRequest.getAuth());
        // The result is passed to the centre by hand; after it the header is back to the
        // logged-out placeholder.
        shadowOf(main).receiveResult(toSettings, Activity.RESULT_OK, null);
        assertEquals("登录/注册", text(main, R.id.accountName));
        assertEquals("", text(main, R.id.tv_user_stadus));
    }
}
