package com.weldatra.eg.buyer.mall;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.IntegralMallActivity;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.exchangestore.MallOfClassifyFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways into the points mall a user takes, and the popups and dialogs its screens show. */
abstract class MallTestBase extends ShopTestBase {

    /** Home "商城", then the points tab, with the goods of the first class loaded; the points tab's view. */
    static View mall() {
        MainUI main = launch(MainUI.class);
        click(main, R.id.shangcheng);
        IntegralMallActivity mall = (IntegralMallActivity) follow(main);
        click(mall, R.id.integral_exchange_cart);
        View pane = pane(mall);
        await(() -> goods(pane).getAdapter().getCount() > 0);
        return pane;
    }

    /** The view of the screen's MallOfClassifyFragment (the classify tab beside it has the same ids). */
    static View pane(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallOfClassifyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no points goods shown");
    }

    static GridView goods(View pane) {
        return ((PullToRefreshGridView) pane.findViewById(R.id.store_exchange_ptr_goodlist)).getRefreshableView();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A view of the popup window shown last. */
    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** A click on a view whose handler xUtils' @Event set: it drops a click within 300 ms of the last one. */
    static void press(Activity a, int id) {
        settle(310);
        click(a, id);
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the confirm button of the dialog shown last and returns that dialog's message. */
    static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
        tap(d.findViewById(R.id.positiveButton));
        return message;
    }

    /**
     * Opens the picker that `from` started for result, asserting its request code and picker flag,
     * taps the row at position once its list (listId) has loaded, and hands the result back to `from`.
     */
    static void pick(Activity from, int requestCode, int listId, int position) {
        assertEquals(requestCode, shadowOf(from).peekNextStartedActivityForResult().requestCode);
        Activity picker = follow(from);
        assertTrue(picker.getIntent().getBooleanExtra("boolean_key", false));
        ListView list = picker.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        shadowOf(list).performItemClick(position);
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
