// Part of the shop backend stand-in: the calls of the start and the home tab.
package com.weldatra.eg.stub;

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
    }
}
