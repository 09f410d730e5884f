// Part of the shop backend stand-in: the store cart, the user's points and orders made from cart lines or a direct buy.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.ok;

class CartApi {
    static void register(ShopServer s) {
        Db db = s.db;
        s.api("seller/v1/seller_goods", r -> ok(db.find("goods", r.argLong(0))));

        // a goods into the logged-in user's cart, priced from the goods; the same goods again raises the count
        s.api("order/v1/add_store_goods_to_cart", r -> addLine(db, r, "goods", "carts", "storeGoodsId", (line, g) -> {
            JsonObject store = db.find("stores", g.get("storeId").getAsLong());
            line.add("storeId", store.get("id"));
            line.add("storeName", store.get("name"));
            line.add("goodsRate", g.get("rate"));
            // the store's type: 90 convenience store, 93 the select store, others normal
            line.add("goodsType", store.get("storeType"));
            line.addProperty("addTime", System.currentTimeMillis());
        }));
        // the user's cart grouped by store; another user's id gets an empty cart
        s.api("order/v1/store_cart_new", r -> {
            JsonArray groups = new JsonArray();
            Map<String, JsonObject> byStore = new LinkedHashMap<>();
            for (JsonObject line : r.self(r.arg(0)) ? db.where("carts", "userId", r.user.get("id")) : new ArrayList<JsonObject>()) {
                JsonObject group = byStore.get(line.get("storeId").getAsString());
                if (group == null) {
                    group = new JsonObject();
                    group.add("storeId", line.get("storeId"));
                    group.add("storeName", line.get("storeName"));
                    group.add("storeCartDetails", new JsonArray());
                    byStore.put(line.get("storeId").getAsString(), group);
                    groups.add(group);
                }
                group.getAsJsonArray("storeCartDetails").add(line);
            }
            return ok(groups);
        });
        s.api("order/v1/update_store_cart", r -> updateCount(db, r, "carts"));
        s.api("order/v1/del_store_cart", r -> CoreApi.deleteOwn(db, r, "carts", "购物车中没有该商品"));
        s.api("order/v1/del_store_cart_list", r -> CoreApi.deleteOwn(db, r, "carts", "购物车中没有该商品"));

        // the user's points (the wallet's currentIntegral) and the share of a goods total they may pay
        s.api("order/v1/user_integral", r -> {
            JsonObject w = r.self(r.arg(0)) ? MoneyApi.wallet(db, r.user.get("id").getAsLong()) : null;
            JsonObject o = new JsonObject();
            o.addProperty("integral", w == null ? BigDecimal.ZERO : w.get("currentIntegral").getAsBigDecimal());
            o.addProperty("rate", w == null ? BigDecimal.ZERO : w.get("rate").getAsBigDecimal());
            return ok(o);
        });

        // one order (status 10, to be paid) per posted line, priced from the goods; points paid are
        // taken from the user's wallet and spread over the lines; cart lines ordered leave the cart
        s.api("order/v1/add_store_order_new", r -> {
            JsonArray posted = r.body.getAsJsonArray("storeCartDetails");
            if (r.user == null || posted == null || posted.size() == 0) {
                return fail(r.user == null ? "请先登录" : "请选择要购买的商品");
            }
            List<JsonObject> goods = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : posted) {
                JsonObject g = db.find("goods", e.getAsJsonObject().get("storeGoodsId").getAsLong());
                if (g == null) {
                    return fail("商品不存在");
                }
                goods.add(g);
                total = total.add(g.get("price").getAsBigDecimal().multiply(e.getAsJsonObject().get("goodsCount").getAsBigDecimal()));
            }
            boolean usePoints = "true".equals(r.str("isEnableIntegral"));
            BigDecimal integral = usePoints && r.str("integralFee") != null ? new BigDecimal(r.str("integralFee")) : BigDecimal.ZERO;
            if (integral.signum() > 0) {
                JsonObject wallet = MoneyApi.wallet(db, r.user.get("id").getAsLong());
                if (integral.compareTo(wallet.get("currentIntegral").getAsBigDecimal()) > 0) {
                    return fail("积分不足");
                }
                if (integral.compareTo(total.multiply(wallet.get("rate").getAsBigDecimal())) > 0) {
                    return fail("积分超过本单可抵扣的额度");
                }
                MoneyApi.spendPoints(wallet, integral);
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < posted.size(); i++) {
                JsonObject line = posted.get(i).getAsJsonObject();
                JsonObject g = goods.get(i);
                BigDecimal fee = g.get("price").getAsBigDecimal().multiply(line.get("goodsCount").getAsBigDecimal());
                BigDecimal lineIntegral = integral.min(fee);
                integral = integral.subtract(lineIntegral);
                JsonObject store = db.find("stores", g.get("storeId").getAsLong());
                JsonObject o = new JsonObject();
                o.add("userId", r.user.get("id"));
                o.addProperty("status", 10);
                o.add("storeId", store.get("id"));
                o.add("storeName", store.get("name"));
                o.add("storeGoodsId", g.get("id"));
                o.add("storeGoodsName", g.get("name"));
                o.addProperty("goodsUrl", image(g));
                o.add("goodsPrice", g.get("price"));
                o.add("count", line.get("goodsCount"));
                o.add("goodsRate", g.get("rate"));
                o.addProperty("totalFee", fee);
                o.addProperty("cashFee", fee.subtract(lineIntegral));
                o.addProperty("integralFee", lineIntegral);
                o.addProperty("isEnableIntegral", usePoints);
                o.add("isShopOrder", g.get("isShopGoods"));
                o.addProperty("isProfit", false);
                o.addProperty("takeOut", true);
                o.addProperty("isPackage", "true".equals(r.str("isPackage")));
                o.addProperty("oilCardPackage", "true".equals(r.str("isOilCardPackage")));
                o.addProperty("oilCardId", r.str("oilCardId"));
                o.addProperty("locked", false);
                ids.add(insertOrder(db, r, "orders", "carts", "", o, line));
            }
            return ack(String.join(",", ids));
        });
    }

    static String image(JsonObject goods) {
        return goods.get("imagePath").getAsString() + goods.get("imageName").getAsString();
    }

    /**
     * A goods of goodsTable (its id posted under key) into the logged-in user's lines of the cart table: the same goods
     * again raises the line's count, else a new line priced from the goods, which fill completes.
     */
    static String addLine(Db db, ShopServer.Request r, String goodsTable, String table, String key,
            BiConsumer<JsonObject, JsonObject> fill) {
        JsonObject g = db.find(goodsTable, r.num(key, 0));
        if (r.user == null || g == null) {
            return fail(r.user == null ? "请先登录" : "商品不存在");
        }
        long count = r.num("goodsCount", 1);
        for (JsonObject line : db.where(table, "userId", r.user.get("id"))) {
            if (Db.is(line, key, g.get("id"))) {
                line.addProperty("goodsCount", line.get("goodsCount").getAsLong() + count);
                return ack("已加入购物车");
            }
        }
        JsonObject line = new JsonObject();
        line.add("userId", r.user.get("id"));
        line.add(key, g.get("id"));
        line.add("goodsName", g.get("name"));
        line.add("goodsPrice", g.get("price"));
        line.addProperty("goodsCount", count);
        line.addProperty("imageUrl", image(g));
        fill.accept(line, g);
        db.insert(table, line);
        return ack("已加入购物车");
    }

    /** Sets the count of the logged-in user's line of the cart table. */
    static String updateCount(Db db, ShopServer.Request r, String table) {
        JsonObject line = db.own(table, r.str("id"), r.user);
        if (line == null) {
            return fail("购物车中没有该商品");
        }
        line.addProperty("goodsCount", r.num("goodsCount", 1));
        return ack("修改成功");
    }

    /**
     * Adds the order made of a posted line with the posted consignee and the time, numbers it (prefix, seconds, id)
     * and takes the line from the user's cart table when it came from there; the order's id.
     */
    static String insertOrder(Db db, ShopServer.Request r, String table, String carts, String prefix, JsonObject o, JsonObject line) {
        o.addProperty("reciveUserName", r.str("name"));
        o.addProperty("mobile", r.str("moblie"));
        o.addProperty("areaInfo", r.str("addressInfo"));
        o.addProperty("addTimeStamp", System.currentTimeMillis());
        db.insert(table, o);
        o.addProperty("orderId", String.format("%s%d%06d", prefix, o.get("addTimeStamp").getAsLong() / 1000, o.get("id").getAsLong()));
        if (line.has("id")) {
            db.table(carts).remove(db.own(carts, line.get("id").getAsString(), r.user));
        }
        return o.get("id").getAsString();
    }
}
