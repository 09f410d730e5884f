// Part of the shop backend stand-in: the calls of the start and the home tab.
package com.weldatra.eg.stub;

import com.google.gson.JsonObject;

import static com.weldatra.eg.stub.ShopServer.ok;
import static com.weldatra.eg.stub.ShopServer.page;

class CoreApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // the installed version is the newest: an empty download url
        s.api("patch/v1/new_patch_v", r -> ok(db.table("patches").get(0)));
        // banners of one advertisement place
        s.api("manage/v1/advertisement", r -> ok(db.where("banners", "place", r.arg(0))));
        // the packages shown on top of the home goods: goods that belong to an oil package
        s.api("mall/v1/oil_main_index", r -> ok(db.where("goods", g -> g.has("oilProductPackageId"))));
        s.api("mall/v1/oil_goods_index", r -> ok(page(db.table("goods"), r.num("pageStartIndex", 0), r.num("pageCounts", 20))));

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
    }
}
