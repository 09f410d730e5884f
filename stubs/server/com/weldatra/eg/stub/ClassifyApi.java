// Part of the shop backend stand-in: the classify tab, the goods of a class, the stores and their goods.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.weldatra.eg.stub.ShopServer.obj;
import static com.weldatra.eg.stub.ShopServer.ok;

class ClassifyApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // the root classes, each with its children
        s.api("mall/v1/nnsale_goods_class_root", r -> {
            JsonArray roots = new JsonArray();
            for (JsonObject c : db.where("classes", "parentId", 0)) {
                JsonObject root = c.deepCopy();
                JsonArray childs = new JsonArray();
                db.where("classes", "parentId", c.get("id")).forEach(childs::add);
                root.add("childs", childs);
                roots.add(root);
            }
            return ok(roots);
        });
        // with storeId: the goods of one class of a nnsale store; else the goods of a class in every store, sorted as asked
        s.api("mall/v1/store_classid_seller_goods", r -> {
            List<JsonObject> goods = r.str("storeId") != null
                    ? displayed(db, r, g -> Db.is(g, "classId", r.num("storeClassId", 0)))
                    : db.where("goods", "classId", r.num("classId", 0));
            return ok(r.page(BrowseApi.sorted(goods, r)));
        });
        // the stores selling goods of a class, each with those goods
        s.api("mall/v1/store_nnsale_seller_goods", r -> {
            JsonArray stores = new JsonArray();
            for (JsonObject st : db.table("stores")) {
                JsonArray storeGoods = new JsonArray();
                db.where("goods", g -> Db.is(g, "classId", r.num("classId", 0)) && Db.is(g, "storeId", st.get("id")))
                        .forEach(storeGoods::add);
                if (storeGoods.size() > 0) {
                    JsonObject o = st.deepCopy();
                    o.add("storeGoods", storeGoods);
                    stores.add(o);
                }
            }
            return ok(stores);
        });
        // the classes of a normal store
        s.api("seller/v1/seller_goods_class_list", r -> ok(db.where("storeClasses", "storeId", r.num("storeId", 0))));
        // the classes of a nnsale store: the classes its goods are in, answered under "obj"
        s.api("seller/v1/nnsale_goods_class_list", r -> {
            JsonArray obj = new JsonArray();
            for (JsonObject c : db.table("classes")) {
                if (!displayed(db, r, g -> Db.is(g, "classId", c.get("id"))).isEmpty()) {
                    obj.add(c);
                }
            }
            return obj(obj);
        });
        // a store class holds the store's goods of one class
        s.api("seller/v1/store_classid_seller_goods", r -> {
            JsonObject sc = db.find("storeClasses", r.num("storeClassId", 0));
            List<JsonObject> goods = sc == null ? new ArrayList<>() : displayed(db, r, g -> Db.is(g, "classId", sc.get("classId")));
            return ok(r.page(goods));
        });
        s.api("seller/v1/storeid_seller_goods", r -> ok(displayed(db, r, g -> true)));
        s.api("mall/v1/nnsale_goods", r -> ok(displayed(db, r, g -> true)));
    }

    /** The goods of the asked storeId that match; only those on sale when isDisplay is asked. */
    private static List<JsonObject> displayed(Db db, ShopServer.Request r, Predicate<JsonObject> p) {
        boolean onSale = "true".equals(r.str("isDisplay"));
        return db.where("goods", g -> Db.is(g, "storeId", r.num("storeId", 0)) && p.test(g)
                && !(onSale && g.has("isDisplay") && !g.get("isDisplay").getAsBoolean()));
    }
}
