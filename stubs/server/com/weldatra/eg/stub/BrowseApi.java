// Part of the shop backend stand-in: search, the stores of an area and the stores near the user.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ok;

class BrowseApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // goods whose name holds the term, in the order asked for (orderKey price / sale_count, orderBy asc / desc)
        s.api("search/v1/search_seller_goods", r -> {
            return ok(r.page(sorted(named(db, "goods", r.str("name")), r)));
        });
        s.api("search/v1/search_seller_store", r -> ok(r.page(named(db, "stores", r.str("name")))));
        s.api("seller/v1/areaid_store_list", r -> ok(r.page(db.where("stores", "areaId", r.num("areaId", 0)))));
        // the stores nearest first, each with its distance in metres from the user (kept on the store row)
        s.api("mall/v1/name_area", r -> {
            List<JsonObject> stores = db.where("stores", st -> st.has("distance"));
            stores.sort(Comparator.comparingLong(st -> st.get("distance").getAsLong()));
            JsonArray datas = new JsonArray();
            for (JsonElement st : r.page(stores)) {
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

    /** The goods in the order asked for: orderKey price or sale_count, orderBy asc or desc; else as they are. */
    static List<JsonObject> sorted(List<JsonObject> goods, ShopServer.Request r) {
        String key = "price".equals(r.str("orderKey")) ? "price" : "sale_count".equals(r.str("orderKey")) ? "saleCount" : null;
        if (key != null) {
            Comparator<JsonObject> c = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
            goods.sort("desc".equals(r.str("orderBy")) ? c.reversed() : c);
        }
        return goods;
    }

    private static List<JsonObject> named(Db db, String table, String term) {
        return db.where(table, o -> term != null && o.get("name").getAsString().contains(term));
    }
}
