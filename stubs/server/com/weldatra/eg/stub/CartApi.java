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

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.ok;

class CartApi {
    static void register(ShopServer s) {
        Db db = s.db;
        s.api("seller/v1/seller_goods", r -> ok(db.find("goods", r.argLong(0))));

        // a goods into the logged-in user's cart, priced from the goods; the same goods again raises the count
        s.api("order/v1/add_store_goods_to_cart", r -> {
            JsonObject g = db.find("goods", r.num("storeGoodsId", 0));
            if (r.user == null || g == null) {
                return fail(r.user == null ? "请先登录" : "商品不存在");
            }
            long count = r.num("goodsCount", 1);
            for (JsonObject line : lines(db, r.user)) {
                if (Db.is(line, "storeGoodsId", g.get("id"))) {
                    line.addProperty("goodsCount", line.get("goodsCount").getAsLong() + count);
                    return ack("已加入购物车");
                }
            }
            JsonObject store = db.find("stores", g.get("storeId").getAsLong());
            JsonObject line = new JsonObject();
            line.add("userId", r.user.get("id"));
            line.add("storeGoodsId", g.get("id"));
            line.add("storeId", store.get("id"));
            line.add("storeName", store.get("name"));
            line.add("goodsName", g.get("name"));
            line.add("goodsPrice", g.get("price"));
            line.addProperty("goodsCount", count);
            line.add("goodsRate", g.get("rate"));
            // the store's type: 90 convenience store, 93 the select store, others normal
            line.add("goodsType", store.get("storeType"));
            line.addProperty("imageUrl", g.get("imagePath").getAsString() + g.get("imageName").getAsString());
            line.addProperty("addTime", System.currentTimeMillis());
            db.insert("carts", line);
            return ack("已加入购物车");
        });
        // the user's cart grouped by store; another user's id gets an empty cart
        s.api("order/v1/store_cart_new", r -> {
            JsonArray groups = new JsonArray();
            Map<String, JsonObject> byStore = new LinkedHashMap<>();
            boolean own = r.user != null && r.arg(0).equals(r.user.get("id").getAsString());
            for (JsonObject line : own ? lines(db, r.user) : new ArrayList<JsonObject>()) {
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
        s.api("order/v1/update_store_cart", r -> {
            JsonObject line = ownLine(db, r.user, r.str("id"));
            if (line == null) {
                return fail("购物车中没有该商品");
            }
            line.addProperty("goodsCount", r.num("goodsCount", 1));
            return ack("修改成功");
        });
        s.api("order/v1/del_store_cart", r -> deleteLines(db, r.user, r.arg(0)));
        s.api("order/v1/del_store_cart_list", r -> deleteLines(db, r.user, r.arg(0)));

        // the user's points and the share of a goods total they may pay
        s.api("order/v1/user_integral", r -> {
            JsonObject points = r.user == null || !r.arg(0).equals(r.user.get("id").getAsString())
                    ? null : db.first("integrals", "userId", r.user.get("id"));
            JsonObject o = new JsonObject();
            o.addProperty("integral", points == null ? BigDecimal.ZERO : points.get("integral").getAsBigDecimal());
            o.addProperty("rate", points == null ? BigDecimal.ZERO : points.get("rate").getAsBigDecimal());
            return ok(o);
        });

        // one order (status 10, to be paid) per posted line, priced from the goods; points paid are
        // taken from the user's balance and spread over the lines; cart lines ordered leave the cart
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
            JsonObject points = db.first("integrals", "userId", r.user.get("id"));
            if (integral.signum() > 0 && (points == null || integral.compareTo(points.get("integral").getAsBigDecimal()) > 0)) {
                return fail("积分不足");
            }
            if (integral.signum() > 0 && integral.compareTo(total.multiply(points.get("rate").getAsBigDecimal())) > 0) {
                return fail("积分超过本单可抵扣的额度");
            }
            if (integral.signum() > 0) {
                points.addProperty("integral", points.get("integral").getAsBigDecimal().subtract(integral));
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
                o.addProperty("goodsUrl", g.get("imagePath").getAsString() + g.get("imageName").getAsString());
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
                o.addProperty("reciveUserName", r.str("name"));
                o.addProperty("mobile", r.str("moblie"));
                o.addProperty("areaInfo", r.str("addressInfo"));
                o.addProperty("addTimeStamp", System.currentTimeMillis());
                db.insert("orders", o);
                o.addProperty("orderId", String.format("%d%06d", o.get("addTimeStamp").getAsLong() / 1000, o.get("id").getAsLong()));
                ids.add(o.get("id").getAsString());
                if (line.has("id")) {
                    JsonObject cartLine = ownLine(db, r.user, line.get("id").getAsString());
                    if (cartLine != null) {
                        db.table("carts").remove(cartLine);
                    }
                }
            }
            return ack(String.join(",", ids));
        });
    }

    static List<JsonObject> lines(Db db, JsonObject user) {
        return db.where("carts", "userId", user.get("id"));
    }

    /** The user's cart line of that id, or null. */
    static JsonObject ownLine(Db db, JsonObject user, String id) {
        for (JsonObject line : user == null ? new ArrayList<JsonObject>() : lines(db, user)) {
            if (Db.is(line, "id", id)) {
                return line;
            }
        }
        return null;
    }

    /** Deletes the user's cart lines whose ids are listed "5,8,12". */
    static String deleteLines(Db db, JsonObject user, String ids) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject line = ownLine(db, user, id);
            if (line == null) {
                return fail("购物车中没有该商品");
            }
            gone.add(line);
        }
        db.table("carts").removeAll(gone);
        return ack("删除成功");
    }
}
