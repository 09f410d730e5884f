// Part of the shop backend stand-in: search, the stores of an area and the stores near the user.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ok;
import static com.weldatra.eg.stub.ShopServer.page;

class BrowseApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // goods whose name holds the term, in the order asked for (orderKey price / sale_count, orderBy asc / desc)
        s.api("search/v1/search_seller_goods", r -> {
            List<JsonObject> goods = named(db, "goods", r.str("name"));
            String key = "price".equals(r.str("orderKey")) ? "price" : "sale_count".equals(r.str("orderKey")) ? "saleCount" : null;
            if (key != null) {
                Comparator<JsonObject> c = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
                goods.sort("desc".equals(r.str("orderBy")) ? c.reversed() : c);
            }
            return ok(page(goods, r.num("pageStartIndex", 0), r.num("pageCounts", 20)));
        });
        s.api("search/v1/search_seller_store", r ->
                ok(page(named(db, "stores", r.str("name")), r.num("pageStartIndex", 0), r.num("pageCounts", 20))));
        s.api("seller/v1/areaid_store_list", r ->
                ok(page(db.where("stores", "areaId", r.num("areaId", 0)), r.num("pageStartIndex", 0), r.num("pageCounts", 20))));
        // the stores nearest first, each with its distance in metres from the user (kept on the store row)
        s.api("mall/v1/name_area", r -> {
            List<JsonObject> stores = db.where("stores", st -> st.has("distance"));
            stores.sort(Comparator.comparingLong(st -> st.get("distance").getAsLong()));
            JsonArray datas = new JsonArray();
            for (JsonElement st : page(stores, r.num("pageStartIndex", 0), r.num("pageCounts", 20))) {
                JsonObject d = new JsonObject();
                d.add("sellerStore", st);
                d.add("distance", st.getAsJsonObject().get("distance"));
                datas.add(d);
            }
            JsonObject location = new JsonObject();
            location.add("sellerStoreDatas", datas);
            return ok(location);
        });
    }

    private static List<JsonObject> named(Db db, String table, String term) {
        return db.where(table, o -> term != null && o.get("name").getAsString().contains(term));
    }
}
