// Part of the shop backend stand-in: wallets, bank cards, withdrawals and the recharges agents made.
package com.weldatra.eg.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.ok;
import static com.weldatra.eg.stub.ShopServer.page;

class MoneyApi {
    static void register(ShopServer s) {
        Db db = s.db;
        s.api("user/v1/user_wallet_info", r -> ok(wallet(db, r.argLong(0))));
        // the balance agents top up (agent_transfer) and balance payment spends
        s.api("user/v1/user_offlineWallet", r -> ok(offlineWallet(db, r.argLong(0))));

        s.api("user/v1/select_bank_card_info", r -> ok(db.where("bankCards", "userId", r.arg(0))));
        s.api("user/v1/add_bank_card_info", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject card = new JsonObject();
            card.add("userId", r.user.get("id"));
            card.addProperty("bankId", r.str("bankId"));
            card.addProperty("bankAddress", r.str("bankAddress"));
            db.insert("bankCards", card);
            return ack("添加成功");
        });
        s.api("user/v1/delete_bank_card_info", r -> {
            JsonObject card = db.find("bankCards", r.argLong(0));
            if (card == null || r.user == null || !Db.is(card, "userId", r.user.get("id").getAsString())) {
                return fail("银行卡不存在");
            }
            db.delete("bankCards", card.get("id").getAsLong());
            return ack("删除成功");
        });

        // the code goes to the account's phone, which is its userName
        s.api("user/v1/send_cash_sms_code", r -> {
            JsonObject u = db.find("users", r.num("id", 0));
            if (u == null) {
                return fail("用户不存在");
            }
            CoreApi.sendSms(db, u.get("userName").getAsString());
            return ack("发送成功");
        });
        s.api("mall/v1/apply_cash_normal", r -> applyCash(db, r, "user"));
        s.api("mall/v1/apply_cash_Agent", r -> applyCash(db, r, "agent"));
        s.api("mall/v1/apply_cash_offline", r -> applyCash(db, r, "offline"));
        s.api("mall/v1/cash_user_list", r -> cashList(db, r, "user"));
        s.api("mall/v1/cash_agent_list", r -> cashList(db, r, "agent"));
        s.api("mall/v1/cash_offline_list", r -> cashList(db, r, "offline"));

        // recharges agents made to this user, newest first
        s.api("user/v1/user_recharge_record", r -> {
            List<JsonObject> rows = db.where("rechargeRecords", "userId", r.num("userId", 0));
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("addTime").getAsLong()).reversed());
            return ok(page(rows, r.num("pageStartIndex", 0), r.num("pageCounts", 20)));
        });
    }

    /** The user's wallet row (WalletUser), made empty on first use. */
    static JsonObject wallet(Db db, long userId) {
        JsonObject w = db.first("wallets", "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            for (String f : new String[]{"currentIntegral", "currentRebatePrice", "lockIntegral", "spentIntegral", "historyAlreadyCashPrice"}) {
                w.addProperty(f, BigDecimal.ZERO);
            }
            db.insert("wallets", w);
        }
        return w;
    }

    /** The user's recharge balance row {userId, currentFee}, made empty on first use. */
    static JsonObject offlineWallet(Db db, long userId) {
        JsonObject w = db.first("offlineWallets", "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("currentFee", BigDecimal.ZERO);
            db.insert("offlineWallets", w);
        }
        return w;
    }

    /**
     * A withdrawal of the kind user (rebate of the wallet), agent (income in agents) or offline
     * (an agent's recharge balance in offlineWallets): checks the cash SMS code and the balance,
     * lowers it and records the withdrawal as applied (cashStatus 0).
     */
    private static String applyCash(Db db, ShopServer.Request r, String kind) {
        if (r.user == null) {
            return fail("请先登录");
        }
        long uid = r.user.get("id").getAsLong();
        if (!CoreApi.smsMatches(db, r.user.get("userName").getAsString(), r.str("code"))) {
            return fail("验证码错误");
        }
        JsonObject purse;
        String field;
        String type;
        if (kind.equals("user")) {
            purse = wallet(db, uid);
            field = "currentRebatePrice";
            type = "会员提现";
        } else if (kind.equals("agent")) {
            purse = db.first("agents", "userId", uid);
            field = "currentPrice";
            type = "代理收益提现";
        } else {
            purse = db.first("agents", "userId", uid) == null ? null : offlineWallet(db, uid);
            field = "currentFee";
            type = "代充值余额提现";
        }
        if (purse == null) {
            return fail("您还不是代理商");
        }
        BigDecimal fee = new BigDecimal(r.str("cashFee"));
        BigDecimal balance = purse.get(field).getAsBigDecimal();
        if (fee.compareTo(balance) > 0) {
            return fail("可提现余额不足");
        }
        purse.addProperty(field, balance.subtract(fee));
        String total = kind.equals("user") ? "historyAlreadyCashPrice" : kind.equals("agent") ? "totalCash" : null;
        if (total != null) {
            purse.addProperty(total, purse.get(total).getAsBigDecimal().add(fee));
        }
        JsonObject cash = new JsonObject();
        cash.addProperty("userId", uid);
        cash.addProperty("kind", kind);
        cash.addProperty("cashStatus", 0);
        cash.addProperty("cashType", type);
        cash.addProperty("cashFee", fee);
        cash.addProperty("bankId", r.str("bankId"));
        cash.addProperty("bankName", r.str("bankName"));
        cash.addProperty("name", r.str("name"));
        cash.addProperty("addTimeStamp", System.currentTimeMillis());
        db.insert("cashOrders", cash);
        cash.addProperty("cashOrderId", "TX" + cash.get("id").getAsLong());
        return ack("提现申请已提交");
    }

    /** One page of the user's withdrawals of one kind, newest first. */
    private static String cashList(Db db, ShopServer.Request r, String kind) {
        List<JsonObject> rows = db.where("cashOrders", o -> Db.is(o, "userId", r.num("userId", 0)) && Db.is(o, "kind", kind));
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("addTimeStamp").getAsLong()).reversed());
        return ok(page(rows, r.num("pageStartIndex", 0), r.num("pageCounts", 20)));
    }
}
