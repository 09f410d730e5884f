/*
 * Checks the fans screens against the stub server's seeded users. The direct tab lists two fans
 * with package totals beside them, and the indirect tab replaces both lists and the count label.
 * Late answers for a tab already left are ignored, and the second-level screen lists the fans of
 * the user passed in its intent. Each test logs in, launches an activity, then waits on the rows
 * that column reads out of a list before asserting.
 */
package com.weldatra.eg.buyer.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.login.User;
import com.weldatra.eg.buyer.personalcenter.fans.DirectFansPresenter;
import com.weldatra.eg.buyer.personalcenter.fans.DirectPackagePresenter;
import com.weldatra.eg.buyer.personalcenter.fans.FansActivity;
import com.weldatra.eg.buyer.personalcenter.fans.SecondFansActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FansTest extends ShopTestBase {

    /** The texts of one view of each row of a list (the fans list without its footer). */
    static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads the view with the given id in each row below rows(list), so the result keeps row
        // order; a list with no rows gives an empty list.
        for (int i = 0; i < rows(list); i++) {
            out.add(rowText(list, i, id));
        }
        return out;
    }

    @Test
    public void tabsListDirectAndIndirectFansWithTheirPackageTotals() {
        loginAs("13800000001");
        FansActivity f = launch(FansActivity.class);
        ListView fans = ptrList(f);
        ListView totals = f.findViewById(R.id.lv_fans_total);
        // Waits on both lists, because the fans and the totals come from separate presenters whose
        // answers can land in either order.
        await(() -> column(fans, R.id.item_fans_name).size() == 2 && totals.getAdapter().getCount() > 0);
        // the list's first layout asks for a longer page: let its answer land before the tab changes
        awaitAnswered();
        // The second fan's name is masked as ***, and each phone keeps only its first three and
        // last four digits.
        assertEquals("[赵六, ***]", column(fans, R.id.item_fans_name).toString());
        assertEquals("[138****0004, 138****0005]", column(fans, R.id.item_fans_phone).toString());
        assertEquals("[我的总积分, 92号汽油加油卡套餐, 95号汽油加油卡套餐]", column(totals, R.id.package_name).toString());
        assertEquals("[400, 2张, 1张]", column(totals, R.id.package_number).toString());
        assertEquals("直接推荐粉丝数：2", text(f, R.id.tv_fensCount));

        // The indirect tab must replace the fans, the totals and the count label rather than add
        // to them.
        f.findViewById(R.id.rb2_fans).performClick();
        await(() -> column(fans, R.id.item_fans_name).equals(java.util.Collections.singletonList("孙八"))
                && text(f, R.id.tv_fensCount).startsWith("间接"));
        assertEquals(View.VISIBLE, f.findViewById(R.id.line_2).getVisibility());
        assertEquals("[我的总积分, 0号柴油套餐]", column(totals, R.id.package_name).toString());
        assertEquals("[150, 1张]", column(totals, R.id.package_number).toString());
        assertEquals("间接推荐粉丝数：1", text(f, R.id.tv_fensCount));
    }

    @Test
    public void anAnswerForTheTabLeftIsDropped() {
        loginAs("13800000001");
        FansActivity f = launch(FansActivity.class);
        awaitAnswered();
        f.findViewById(R.id.rb2_fans).performClick();
        awaitAnswered();
        // the direct tab's requests answer only now, under the indirect tab
        new DirectFansPresenter(f).loadForGet(new LinkedHashSet<>(Arrays.asList("0", "10")), true);
        new DirectPackagePresenter(f).loadForGet(null, true);
        awaitAnswered();
        assertEquals("[孙八]", column(ptrList(f), R.id.item_fans_name).toString());
        assertEquals("间接推荐粉丝数：1", text(f, R.id.tv_fensCount));
        assertEquals("[我的总积分, 0号柴油套餐]", column(f.findViewById(R.id.lv_fans_total), R.id.package_name).toString());
    }

    @Test
    public void secondFansListsTheFansOfTheGivenUser() {
        loginAs("13800000001");
        // Turns seeded user 4's JSON into a User for the user_bean extra; that user's phone then
        // shows as the title.
        User fan = new Gson().fromJson(server.db.find("users", 4).toString(), User.class);
        Intent i = intent(SecondFansActivity.class).putExtra("user_bean", fan);
        SecondFansActivity s = launch(SecondFansActivity.class, i);
        assertEquals("13800000004", text(s, R.id.head_title));
        await(() -> column(ptrList(s), R.id.item_fans_name).size() == 1);
        assertEquals("[孙八]", column(ptrList(s), R.id.item_fans_name).toString());
    }
}
