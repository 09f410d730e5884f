// Part of the shop backend stand-in: package orders, binding an oil card to one, and selling it back (repurchase).
package com.weldatra.eg.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.newest;
import static com.weldatra.eg.stub.ShopServer.ok;

class PackageApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // a logged-in user may buy a package
        s.api("mall/v1/oil_buy_pre_check", r -> r.self(r.arg(0)) ? ack("可以购买") : fail("请先登录"));
        // the user's package orders of one kind (oil card or other), cancelled ones (status 0) too, newest first;
        // no content when the page is empty, as the list reads it
        s.api("order/v1/oil_order_list", r -> {
            boolean oilCard = "true".equals(r.str("isOilCardPackage"));
            List<JsonObject> rows = newest(db.where("orders", o -> r.self(r.str("userId")) && Db.is(o, "userId", r.str("userId"))
                    && Db.is(o, "isPackage", true) && Db.is(o, "oilCardPackage", oilCard)), "addTimeStamp");
            return ok(rows.size() <= r.num("pageStartIndex", 0) ? "" : r.page(rows));
        });
        // one of the user's oil cards (table oilCards) on a paid oil card package, with the code sent to the user's phone
        s.api("order/v1/bind_oil_card", r -> {
            JsonObject order = paidOilCardOrder(db, r, r.str("orderId"));
            if (order == null) {
                return fail("该订单不能绑定油卡");
            }
            JsonObject card = first(db.where("oilCards", c -> Db.is(c, "userId", r.user.get("id")) && Db.is(c, "oilCardId", r.str("oilCardId"))));
            if (card == null) {
                return fail("油卡不存在");
            }
            if (!CoreApi.smsMatches(db, r.user.get("userName").getAsString(), r.str("code"))) {
                return fail("验证码错误");
            }
            // stored as orders made with a card hold it: company:number
            order.addProperty("oilCardId", card.get("oilCompany").getAsString() + ":" + card.get("oilCardId").getAsString());
            return ack("绑定成功");
        });
        // a paid oil card package is sold back to a bank card: the order waits (80) with a repurchase record
        // (table cashOrders, kind repurchase) in process (cashStatus 0)
        s.api("mall/v1/apply_repurchase", r -> {
            JsonObject order = paidOilCardOrder(db, r, r.str("orderId"));
            if (order == null || !r.self(r.str("userId"))) {
                return fail("该订单不能申请回购");
            }
            if (!CoreApi.smsMatches(db, r.user.get("userName").getAsString(), r.str("code"))) {
                return fail("验证码错误");
            }
            BigDecimal fee = order.get("cashFee").getAsBigDecimal();
            MoneyApi.cashOrder(db, r, "repurchase", "油卡回购", fee, "HG").add("orderId", order.get("id"));
            order.addProperty("status", 80);
            return ack("回购申请已提交");
        });
        // the repurchase record of the user's order, {} when it has none
        s.api("mall/v1/repurchase_detail", r -> {
            JsonObject cash = r.user == null ? null : first(db.where("cashOrders", c -> Db.is(c, "kind", "repurchase")
                    && Db.is(c, "orderId", r.arg(0)) && Db.is(c, "userId", r.user.get("id"))));
            return ok(cash == null ? new JsonObject() : cash);
        });
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The logged-in user's oil card package of that id when it is paid and not being recharged (20, unlocked), else null. */
    private static JsonObject paidOilCardOrder(Db db, ShopServer.Request r, String id) {
        JsonObject o = db.own("orders", id, r.user);
        return o == null || !Db.is(o, "oilCardPackage", true) || !Db.is(o, "status", 20) || Db.is(o, "locked", true) ? null : o;
    }
}
