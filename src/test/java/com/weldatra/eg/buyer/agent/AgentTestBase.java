package com.weldatra.eg.buyer.agent;

import android.content.Intent;
import android.widget.GridView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;

import java.math.BigDecimal;

import static org.robolectric.Shadows.shadowOf;

/** Steps the oil card and agent tests share. */
abstract class AgentTestBase extends ShopTestBase {

    /** The screen the personal centre's menu entry at position 4 asks for. */
    static Intent agentMenuEntry() {
        MainUI main = personalCentre();
        GridView menu = main.findViewById(R.id.f_nn_store_gridview_menu);
        menu.performItemClick(null, 4, 4);
        return shadowOf(main).getNextStartedActivity();
    }

    static BigDecimal balance(long userId) {
        return server.db.first("offlineWallets", "userId", userId).get("currentFee").getAsBigDecimal();
    }
}
