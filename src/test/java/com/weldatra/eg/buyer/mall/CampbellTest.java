/*
 * Robolectric tests for screens opened from the personal centre's menu grid: the withdrawal and
 * transfer screen and the points-exchange screen, plus the user points screen launched directly.
 * menu logs in, opens the personal centre, clicks a grid position and returns the activity that
 * the click started.
 */
package com.weldatra.eg.buyer.mall;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.personalcenter.IntegralActivity;
import com.weldatra.eg.buyer.personalcenter.campbell.MyCampbellActivity;
import com.weldatra.eg.buyer.personalcenter.integral2campbell.Integral2CampbellActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampbellTest extends MallTestBase {

    private static Activity menu(int position) {
        loginAs("13800000001");
        MainUI main = personalCentre();
        GridView menu = main.findViewById(R.id.f_nn_store_gridview_menu);
        // No view is passed, and the item id is the same as the position.
        menu.performItemClick(null, position, position);
        return follow(main);
    }

    @Test
    public void myCampbellPicksABankCardForAWithdrawalAndSwitchesToTransfer() {
        MyCampbellActivity c = (MyCampbellActivity) menu(0);
        assertEquals("我的康贝尔", text(c, R.id.head_title));
        click(c, R.id.select_bankcard);
        pick(c, 113, R.id.lv_bankcard_info, 0);
        // Once a card is picked, the prompt to choose one is hidden and the card's number and bank
        // fill the two text fields.
        assertEquals(View.GONE, c.findViewById(R.id.select_bankcard).getVisibility());
        assertEquals("银行卡号：6222020200112233445", text(c, R.id.address_info_truename));
        assertEquals("开户行或支行：工商银行天河支行", text(c, R.id.address_info_address));

        // the picker's back button hands back no card: the choice is asked again
        click(c, R.id.item_address_root);
        // Returning RESULT_OK with null data mimics the picker's back button, which must bring the
        // prompt back.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, c.findViewById(R.id.select_bankcard).getVisibility());

        click(c, R.id.rb2_campbell);
        assertEquals(View.VISIBLE, c.findViewById(R.id.line_2).getVisibility());
        assertEquals(View.INVISIBLE, c.findViewById(R.id.line_1).getVisibility());
        // On the transfer tab the card prompt is no longer shown on screen, whatever its own
        // visibility.
        assertFalse(c.findViewById(R.id.select_bankcard).isShown());
    }

    @Test
    public void pointsToCampbellChoosesTheTypeAndTheUserPointsScreenListsNothingYet() {
        Integral2CampbellActivity i2c = (Integral2CampbellActivity) menu(3);
        assertEquals("积分兑换", text(i2c, R.id.head_title));
        RadioButton profit = i2c.findViewById(R.id.rb_profit);
        RadioButton promotion = i2c.findViewById(R.id.rb_promotion);
        // The profit type is checked when the screen opens. Pressing either row checks its button
        // and unchecks the other.
        assertTrue(profit.isChecked());
        press(i2c, R.id.promotion_layout);
        assertTrue(promotion.isChecked());
        assertFalse(profit.isChecked());
        press(i2c, R.id.profit_layout);
        assertTrue(profit.isChecked());
        assertFalse(promotion.isChecked());

        IntegralActivity points = launch(IntegralActivity.class);
        ListView list = ptrList(points);
        // A count equal to the footer count means the adapter holds no data rows.
        assertEquals(list.getFooterViewsCount(), list.getAdapter().getCount());
        click(points, R.id.head_right);
        assertEquals("提现", toast());
    }
}
