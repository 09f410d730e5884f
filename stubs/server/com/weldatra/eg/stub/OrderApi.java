// Part of the shop backend stand-in: the user's orders by status, paying them, and refunds and returns with their shipping.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.ok;

class OrderApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // the user's orders of one status, packages aside (they have their own list); no content when there are none
        s.api("order/v1/store_order_list_new", r -> {
            List<JsonObject> rows = r.user == null ? new ArrayList<JsonObject>() : db.where("orders", o -> Db.is(o, "userId", r.user.get("id"))
                    && Db.is(o, "status", r.num("status", -1)) && !Db.is(o, "isPackage", true));
            return ok(rows.isEmpty() ? JsonNull.INSTANCE : ShopServer.GSON.toJsonTree(rows));
        });
        // an unpaid order is cancelled (0), a shipped one received (40)
        s.api("order/v1/cancel_no_confirm_store_order", r -> move(db.own("orders", r.arg(0), r.user), 10, 0, "该订单不能取消"));
        s.api("order/v1/user_confirm_store_order", r -> move(db.own("orders", r.arg(0), r.user), 30, 40, "该订单不能确认收货"));

        // the balance pays at once; UnionPay gets a trade number, the web channels a page: none of them pays here
        s.api("order/v1/add_store_pay_order", r -> {
            List<JsonObject> orders = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement id : r.body.has("orderIds") ? r.body.getAsJsonArray("orderIds") : new JsonArray()) {
                JsonObject o = db.own("orders", id.getAsString(), r.user);
                if (o == null || !Db.is(o, "status", 10)) {
                    return fail("订单不存在或已支付");
                }
                orders.add(o);
                total = total.add(o.get("cashFee").getAsBigDecimal());
            }
            String type = r.str("payType");
            if (orders.isEmpty() || type == null) {
                return fail(orders.isEmpty() ? "请选择要支付的订单" : "请选择支付方式");
            }
            String note = "测试服务器不接受在线支付，订单未支付";
            switch (type) {
                case "payRecharge":
                    JsonObject wallet = MoneyApi.offlineWallet(db, r.user.get("id").getAsLong());
                    BigDecimal balance = wallet.get("currentFee").getAsBigDecimal();
                    if (balance.compareTo(total) < 0) {
                        return fail("代充值积分余额不足");
                    }
                    wallet.addProperty("currentFee", balance.subtract(total));
                    for (JsonObject o : orders) {
                        o.addProperty("status", 20);
                        o.addProperty("payTime", System.currentTimeMillis());
                    }
                    return ack("支付成功");
                case "unionpay":
                    return ack("TN" + System.currentTimeMillis());
                case "alipay":
                    return ack("<html><body><p>" + note + "</p></body></html>");
                case "yeepay":
                case "yspay":
                    return ack("data:text/html;charset=utf-8,<p>" + note + "</p>");
                default:
                    return fail("不支持的支付方式");
            }
        });

        // a paid order may be refunded, a shipped or received one returned: a record waiting for the seller (10)
        s.api("refund/v1/apply_goods_refund", r -> apply(db, r, 1, "该订单不能申请退款", 20));
        s.api("refund/v1/apply_goods_return", r -> apply(db, r, 2, "该订单不能申请退货", 30, 40));
        // the order's latest record, "" when it has none
        s.api("refund/v1/goods_refund_return", r -> {
            List<JsonObject> records = db.own("orders", r.arg(0), r.user) == null ? new ArrayList<JsonObject>()
                    : db.where("refunds", "orderId", r.arg(0));
            return ok(records.isEmpty() ? "" : records.get(records.size() - 1));
        });
        s.api("refund/v1/kuaidi_list", r -> ok(db.table("kuaidi")));
        // the waybill of a return the seller agreed to (status 20); an empty form clears it
        s.api("refund/v1/update_ship_info", r -> {
            JsonObject record = db.own("refunds", r.num("id", 0), r.user);
            if (record == null || !Db.is(record, "type", 2) || !Db.is(record, "status", 20)) {
                return fail("该售后不能填写物流");
            }
            for (String key : new String[]{"shipCompany", "shipCompanyCode", "shipCode"}) {
                record.add(key, r.body.get(key));
            }
            return ack("操作成功");
        });
    }

    private static String move(JsonObject order, int from, int to, String refusal) {
        if (order == null || !Db.is(order, "status", from)) {
            return fail(refusal);
        }
        order.addProperty("status", to);
        if (to == 0) {
            order.addProperty("cancelType", 1);
        }
        return ack("操作成功");
    }

    /** A refund (type 1) or return (type 2) of an order in one of the states; the order waits for after-sale (55). */
    private static String apply(Db db, ShopServer.Request r, int type, String refusal, int... states) {
        JsonObject order = db.own("orders", r.str("orderId"), r.user);
        boolean allowed = false;
        for (int state : states) {
            allowed |= order != null && Db.is(order, "status", state);
        }
        if (!allowed) {
            return fail(refusal);
        }
        JsonObject record = new JsonObject();
        record.add("orderId", order.get("id"));
        record.add("userId", order.get("userId"));
        record.addProperty("type", type);
        record.addProperty("status", 10);
        record.addProperty("reason", r.str("reason"));
        record.addProperty("description", r.str("description"));
        record.addProperty("addTime", System.currentTimeMillis());
        db.insert("refunds", record);
        order.addProperty("status", 55);
        return ack("申请成功");
    }
}
