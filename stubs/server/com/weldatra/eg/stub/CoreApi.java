// Part of the shop backend stand-in: the calls of the start and the home tab, and those several screens share.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.ok;

class CoreApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // the installed version is the newest: an empty download url
        s.api("patch/v1/new_patch_v", r -> ok(db.table("patches").get(0)));
        // banners of one advertisement place
        s.api("manage/v1/advertisement", r -> ok(db.where("banners", "place", r.arg(0))));
        // the packages shown on top of the home goods: goods that belong to an oil package
        s.api("mall/v1/oil_main_index", r -> ok(db.where("goods", g -> g.has("oilProductPackageId"))));
        s.api("mall/v1/oil_goods_index", r -> ok(r.page(db.table("goods"))));

        // apis that several screens read
        // the logged-in user's certification, {} when there is none
        s.api("user/v1/user_verified", r -> {
            JsonObject v = r.user == null ? null : db.first("verifications", "userId", r.user.get("id"));
            return ok(v == null ? new JsonObject() : v);
        });
        s.api("mall/v1/level_area", r -> ok(db.where("areas", "level", r.num("level", 1))));
        s.api("mall/v1/area_child_list", r -> ok(db.where("areas", "parentId", r.num("id", 0))));
        s.api("user/v1/address_list", r -> ok(db.where("addresses", "userId", r.num("userId", 0))));
        s.api("seller/v1/store", r -> ok(db.find("stores", r.argLong(0))));
        // seconds to wait before another code may be sent
        s.api("user/v1/sms_interval", r -> ack("60"));
        // each part is kept and served back under the path it answers
        s.api("user/v1/upload_user", r -> {
            JsonArray infos = new JsonArray();
            for (byte[] bytes : r.files.values()) {
                JsonObject f = db.insert("files", new JsonObject());
                f.addProperty("path", "upload/");
                f.addProperty("name", f.get("id").getAsLong() + ".png");
                db.files.put("upload/" + f.get("name").getAsString(), bytes);
                infos.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", "1");
            o.add("fileInfos", infos);
            return o.toString();
        });
    }

    /** Deletes the logged-in user's rows of the table whose ids the first path segment lists ("5" or "5,8,12"): all or none. */
    static String deleteOwn(Db db, ShopServer.Request r, String table, String refusal) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : r.arg(0).split(",")) {
            JsonObject row = db.own(table, id, r.user);
            if (row == null) {
                return fail(refusal);
            }
            gone.add(row);
        }
        db.table(table).removeAll(gone);
        return ack("删除成功");
    }

    /** "Sends" a new code to the phone: the server keeps it, as the user's SMS would show it. */
    static String sendSms(Db db, String phone) {
        db.table("sms").removeAll(db.where("sms", "phone", phone));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
        db.insert("sms", sms);
        return sms.get("code").getAsString();
    }

    /** Whether code is the last one sent to the phone. */
    static boolean smsMatches(Db db, String phone, String code) {
        JsonObject sms = db.first("sms", "phone", phone);
        return sms != null && code != null && code.equals(sms.get("code").getAsString());
    }
}
