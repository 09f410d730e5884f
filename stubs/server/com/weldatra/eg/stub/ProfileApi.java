// Part of the shop backend stand-in: the user's addresses, certification, feedback, fans, messages and promoted stores.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.newest;
import static com.weldatra.eg.stub.ShopServer.obj;
import static com.weldatra.eg.stub.ShopServer.ok;
import static com.weldatra.eg.stub.ShopServer.page;

class ProfileApi {
    static void register(ShopServer s) {
        Db db = s.db;
        s.api("user/v1/add_address", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            if (r.str("phone") == null) {
                return fail("请填写手机号码");
            }
            JsonObject a = new JsonObject();
            a.add("userId", r.user.get("id"));
            for (String key : new String[]{"callName", "phone", "areaId", "addressInfo"}) {
                a.add(key, r.body.get(key));
            }
            db.insert("addresses", a);
            return ack("添加成功");
        });
        s.api("user/v1/del_address", r -> CoreApi.deleteOwn(db, r, "addresses", "地址不存在"));
        // a new application replaces the last one and waits for review: status 0, or the 3 of a resubmission
        s.api("user/v1/apply_authenticate", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            db.table("verifications").removeAll(db.where("verifications", "userId", r.user.get("id")));
            JsonObject v = r.body.deepCopy();
            v.add("userId", r.user.get("id"));
            v.addProperty("verifyStatus", r.num("verifyStatus", 0));
            db.insert("verifications", v);
            r.user.addProperty("isVerify", true);
            return ack("提交成功");
        });
        s.api("user/v1/add_opinion", r -> {
            JsonObject o = r.body.deepCopy();
            if (r.user != null) {
                o.add("userId", r.user.get("id"));
            }
            db.insert("opinions", o);
            return ack("提交成功");
        });
        // the user's fans from index start, count of them; POSTed {promoter}: all fans of that user
        s.api("user/v1/direct_user_fans", r -> fansReply(db, r, false));
        s.api("user/v1/indirect_user_fans", r -> fansReply(db, r, true));
        s.api("user/v1/direct_user_fans_package", r -> packages(db, r.user, false));
        s.api("user/v1/indirect_user_fans_package", r -> packages(db, r.user, true));
        // newest first; the list is "obj" of the reply itself
        s.api("message/v1/messageList", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            return obj(r.page(newest(db.where("messages", "userId", r.user.get("id")), "time")));
        });
        s.api("seller/v1/promote_store_list", r -> {
            JsonArray stores = new JsonArray();
            if (r.user != null) {
                for (JsonObject p : db.where("promotions", "userId", r.user.get("id"))) {
                    stores.add(db.find("stores", p.get("storeId").getAsLong()));
                }
            }
            return ok(stores);
        });
    }

    /** Users whose promoter is one of the given users. */
    private static List<JsonObject> fansOf(Db db, List<JsonObject> promoters) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject p : promoters) {
            fans.addAll(db.where("users", "promoterId", p.get("id")));
        }
        return fans;
    }

    private static List<JsonObject> fans(Db db, JsonObject user, boolean indirect) {
        List<JsonObject> fans = fansOf(db, Collections.singletonList(user));
        return indirect ? fansOf(db, fans) : fans;
    }

    private static String fansReply(Db db, ShopServer.Request r, boolean indirect) {
        JsonObject of = r.str("promoter") != null ? db.find("users", r.num("promoter", 0)) : r.user;
        if (of == null || r.user == null) {
            return ok(new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : fans(db, of, indirect)) {
            JsonObject f = new JsonObject();
            f.add("id", u.get("id"));
            f.add("name", u.get("realName"));
            f.add("userName", u.get("userName"));
            f.add("time", u.get("addTime"));
            rows.add(f);
        }
        return ok(r.args.isEmpty() ? page(rows, 0, rows.size()) : page(rows, r.argLong(0), r.argLong(1)));
    }

    /** The packages the fans bought: their count by name, the points they locked for the user, and the fans' count. */
    private static String packages(Db db, JsonObject user, boolean indirect) {
        JsonObject bean = new JsonObject();
        JsonObject map = new JsonObject();
        long integral = 0;
        List<JsonObject> fans = user == null ? new ArrayList<>() : fans(db, user, indirect);
        for (JsonObject fan : fans) {
            for (JsonObject p : db.where("fan_packages", "userId", fan.get("id"))) {
                String name = db.find("goods", p.get("goodsId").getAsLong()).get("name").getAsString();
                map.addProperty(name, (map.has(name) ? map.get(name).getAsInt() : 0) + 1);
                integral += p.get("integral").getAsLong();
            }
        }
        bean.addProperty("lockIntegral", integral);
        bean.add("map", map);
        bean.addProperty("count", fans.size());
        return ok(bean);
    }
}
