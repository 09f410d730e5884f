package com.weldatra.eg.buyer.cart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The ways into the cart and order screens a user takes, and the popups and dialogs they show. */
abstract class CartTestBase extends ShopTestBase {

    /** The main screen with the home goods loaded. */
    static MainUI main() {
        MainUI main = launch(MainUI.class);
        GridView goods = main.findViewById(R.id.lv_home_list);
        await(() -> goods.getChildCount() > 0);
        return main;
    }

    /** Taps the home goods tile at position and opens the detail once its store has arrived. */
    static GoodDetailActivity goods(MainUI main, int position) {
        ((GridView) main.findViewById(R.id.lv_home_list)).getChildAt(position).performClick();
        GoodDetailActivity detail = (GoodDetailActivity) follow(main);
        await(() -> text(detail, R.id.nngooddetail_shopname).length() > 0);
        return detail;
    }

    /** The cart tab of the main screen, loaded with what the server holds for the logged-in user. */
    static ExpandableListView cartTab(MainUI main, int stores) {
        click(main, R.id.main_rb4);
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        await(() -> list.getExpandableListAdapter().getGroupCount() == stores);
        return list;
    }

    /** The view id of the cart row of a store (child -1) or of one of its lines, as the list shows it. */
    static View row(ExpandableListView list, int group, int child, int id) {
        settle(50);
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition()).findViewById(id);
    }

    /** A view of the popup window shown last. */
    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static String popupText(int id) {
        return ((TextView) popup(id)).getText().toString();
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Class<?> next(Activity from) {
        try {
            return Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
