// Part of the shop backend stand-in: the points mall's goods, points cart, points orders and their payment with points.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.newest;
import static com.weldatra.eg.stub.ShopServer.obj;
import static com.weldatra.eg.stub.ShopServer.ok;

/** The points balance is the wallet's currentIntegral (MoneyApi's wallets), shown as 消费积分. */
class MallApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // the displayed points goods of a class, one page
        s.api("mall/v1/mall_goods_list", r -> ok(r.page(db.where("mallGoods", g -> Db.is(g, "classId", r.num("classId", 0))
                && Db.is(g, "isDisplay", r.str("isDisplay"))))));
        s.api("mall/v1/mall_goods", r -> ok(db.find("mallGoods", r.argLong(0))));

        // a points goods into the logged-in user's points cart, priced from the goods; the same goods again raises the count
        s.api("mall/v1/add_mall_cart_detail", r -> CartApi.addLine(db, r, "mallGoods", "mallCarts", "goodsId", (line, g) -> { }));
        // the user's points cart; another user's id gets an empty one
        s.api("mall/v1/mall_cart_detail", r -> ok(r.self(r.arg(0))
                ? db.where("mallCarts", "userId", r.user.get("id")) : new JsonArray()));
        s.api("mall/v1/update_mall_cart_detail", r -> CartApi.updateCount(db, r, "mallCarts"));
        s.api("mall/v1/del_mall_cart_detail", r -> CoreApi.deleteOwn(db, r, "mallCarts", "购物车中没有该商品"));
        s.api("mall/v1/del_mall_cart_detail_list", r -> CoreApi.deleteOwn(db, r, "mallCarts", "购物车中没有该商品"));

        // one points order (status 10, to be paid) per posted line, priced from the goods; cart lines ordered leave the cart
        s.api("mall/v1/add_mall_orderform", r -> {
            JsonArray posted = r.body.getAsJsonArray("mallCartDetails");
            if (r.user == null || posted == null || posted.size() == 0) {
                return fail(r.user == null ? "请先登录" : "请选择要兑换的商品");
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : posted) {
                JsonElement id = e.getAsJsonObject().get("goodsId");
                JsonObject g = id == null ? null : db.find("mallGoods", id.getAsLong());
                if (g == null) {
                    return fail("商品不存在");
                }
                goods.add(g);
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < posted.size(); i++) {
                JsonObject line = posted.get(i).getAsJsonObject();
                JsonObject g = goods.get(i);
                JsonObject o = new JsonObject();
                o.add("userId", r.user.get("id"));
                o.addProperty("status", 10);
                o.add("goodsId", g.get("id"));
                o.add("goodsName", g.get("name"));
                o.addProperty("goodsUrl", CartApi.image(g));
                o.add("goodsPrice", g.get("price"));
                o.add("count", line.get("goodsCount"));
                ids.add(CartApi.insertOrder(db, r, "mallOrders", "mallCarts", "M", o, line));
            }
            return ack(String.join(",", ids));
        });
        // pays the user's unpaid points orders with points: all of them, or none when the balance is too small
        s.api("mall/v1/add_mall_pay_orderform", r -> {
            JsonArray ids = r.body.getAsJsonArray("orderIds");
            if (r.user == null || ids == null || ids.size() == 0) {
                return fail(r.user == null ? "请先登录" : "请选择要支付的订单");
            }
            List<JsonObject> orders = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement id : ids) {
                JsonObject o = db.own("mallOrders", id.getAsString(), r.user);
                if (o == null || !Db.is(o, "status", 10)) {
                    return fail("订单不可支付");
                }
                orders.add(o);
                total = total.add(o.get("goodsPrice").getAsBigDecimal().multiply(o.get("count").getAsBigDecimal()));
            }
            JsonObject wallet = MoneyApi.wallet(db, r.user.get("id").getAsLong());
            if (wallet.get("currentIntegral").getAsBigDecimal().compareTo(total) < 0) {
                return fail("积分不足");
            }
            MoneyApi.spendPoints(wallet, total);
            for (JsonObject o : orders) {
                o.addProperty("status", 20);
            }
            return ack("支付成功");
        });
        s.api("mall/v1/mall_orderform_list_new", r -> orderList(db, r));
        // the owner cancels an unpaid order (10 -> 0) or confirms a shipped one received (30 -> 40)
        s.api("mall/v1/update_mall_order_form", r -> {
            JsonObject o = db.own("mallOrders", r.num("id", 0), r.user);
            long to = r.num("status", -1);
            if (o == null) {
                return fail("订单不存在");
            }
            if (!(to == 0 && Db.is(o, "status", 10)) && !(to == 40 && Db.is(o, "status", 30))) {
                return fail("订单状态不可修改");
            }
            o.addProperty("status", to);
            return ack("修改成功");
        });
    }

    /** The logged-in user's points orders of a status, newest first, as {"code":"1","obj":[...]}. */
    static String orderList(Db db, ShopServer.Request r) {
        List<JsonObject> rows = r.user == null ? new ArrayList<JsonObject>()
                : db.where("mallOrders", o -> Db.is(o, "userId", r.user.get("id")) && Db.is(o, "status", r.num("status", -1)));
        JsonArray obj = new JsonArray();
        newest(rows, "addTimeStamp").forEach(obj::add);
        return obj(obj);
    }
}
