// Part of the shop backend stand-in: oil cards, the agent's dashboard, recharge balances and transfers, the agent's stores.
package com.weldatra.eg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.newest;
import static com.weldatra.eg.stub.ShopServer.ok;

class AgentApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // oil cards (table oilCards {userId, oilCompany, oilCardId}), the logged-in user's own only
        s.api("mall/v1/oil_card_list", r -> ok(db.where("oilCards", "userId", self(r, r.argLong(0)))));
        s.api("mall/v1/add_oil_card", r -> {
            if (self(r, r.num("userId", 0)) < 0) {
                return fail("请先登录");
            }
            JsonObject card = new JsonObject();
            card.addProperty("userId", r.num("userId", 0));
            card.addProperty("oilCompany", r.str("oilCompany"));
            card.addProperty("oilCardId", r.str("oilCard"));
            db.insert("oilCards", card);
            return ack("添加成功");
        });
        s.api("mall/v1/del_oil_card", r -> CoreApi.deleteOwn(db, r, "oilCards", "油卡不存在"));

        // the agent's own figures (table agents), null content for anyone else
        s.api("agent/v1/agent_info", r -> ok(db.first("agents", "userId", self(r, r.argLong(0)))));
        // recharge balance (table offlineWallets {userId, currentFee}), {} when the agent has none
        s.api("agent/v1/agent_offlineWallet", r -> {
            JsonObject w = db.first("offlineWallets", "userId", self(r, r.argLong(0)));
            return ok(w == null ? new JsonObject() : w);
        });
        // the agent's transfers (table rechargeRecords), newest first
        s.api("agent/v1/agent_recharge_record", r -> {
            return ok(r.page(newest(db.where("rechargeRecords", "agentId", self(r, r.num("agentUserId", 0))), "addTime")));
        });
        // the certified name of the user with this phone, "" when not certified
        s.api("agent/v1/getUserRealName", r -> {
            if (agent(db, r, r.argLong(0)) == null) {
                return fail("您还不是代理商");
            }
            JsonObject u = db.first("users", "userName", r.arg(1));
            return u == null ? fail("用户不存在") : ack(realName(db, u));
        });
        // moves the amount from the agent's recharge balance to the user's
        s.api("user/v1/agent_transfer", r -> {
            JsonObject agent = agent(db, r, r.num("agentUserId", 0));
            if (agent == null) {
                return fail("您还不是代理商");
            }
            JsonObject u = db.first("users", "userName", r.str("userName"));
            if (u == null) {
                return fail("用户不存在");
            }
            BigDecimal fee = new BigDecimal(r.str("transferFee"));
            if (fee.signum() <= 0) {
                return fail("请输入正确的金额");
            }
            JsonObject from = db.first("offlineWallets", "userId", r.user.get("id"));
            if (from == null || from.get("currentFee").getAsBigDecimal().compareTo(fee) < 0) {
                return fail("充值余额不足");
            }
            JsonObject to = MoneyApi.offlineWallet(db, u.get("id").getAsLong());
            from.addProperty("currentFee", from.get("currentFee").getAsBigDecimal().subtract(fee));
            to.addProperty("currentFee", to.get("currentFee").getAsBigDecimal().add(fee));
            JsonObject rec = new JsonObject();
            rec.addProperty("agentId", r.user.get("id").getAsLong());
            rec.addProperty("userId", u.get("id").getAsLong());
            rec.addProperty("agentRealName", r.str("agentRealName") != null ? r.str("agentRealName") : realName(db, r.user));
            rec.addProperty("agentPhone", r.user.get("userName").getAsString());
            rec.addProperty("userRealName", realName(db, u));
            rec.addProperty("userPhone", u.get("userName").getAsString());
            rec.addProperty("rechargeFee", fee);
            rec.addProperty("addTime", System.currentTimeMillis());
            db.insert("rechargeRecords", rec);
            return ack("充值成功");
        });

        // stores in the area or below it, for agents
        s.api("mall/v1/proxy_seller_store", r -> {
            if (r.user == null || db.first("agents", "userId", r.user.get("id")) == null) {
                return ok(new JsonArray());
            }
            long area = r.num("areaId", -1);
            return ok(r.page(db.where("stores", o -> inArea(db, o.get("areaId").getAsLong(), area))));
        });
    }

    /** The id when it is the logged-in user's, else -1 (matches no row). */
    private static long self(ShopServer.Request r, long userId) {
        return r.self(userId) ? userId : -1;
    }

    /** The agents row of the logged-in user when userId is theirs. */
    private static JsonObject agent(Db db, ShopServer.Request r, long userId) {
        return db.first("agents", "userId", self(r, userId));
    }

    private static String realName(Db db, JsonObject user) {
        JsonObject v = db.first("verifications", "userId", user.get("id"));
        return v != null && Db.is(v, "verifyStatus", 1) ? v.get("verifyName").getAsString() : "";
    }

    private static boolean inArea(Db db, long areaId, long area) {
        for (JsonObject a = db.find("areas", areaId); a != null; a = db.find("areas", a.get("parentId").getAsLong())) {
            if (a.get("id").getAsLong() == area) {
                return true;
            }
        }
        return false;
    }
}
