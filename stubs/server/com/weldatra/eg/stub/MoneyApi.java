// Part of the shop backend stand-in: wallets, bank cards, withdrawals and the recharges agents made.
package com.weldatra.eg.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.newest;
import static com.weldatra.eg.stub.ShopServer.ok;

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
        s.api("user/v1/delete_bank_card_info", r -> CoreApi.deleteOwn(db, r, "bankCards", "银行卡不存在"));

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
        s.api("user/v1/user_recharge_record", r ->
                ok(r.page(newest(db.where("rechargeRecords", "userId", r.num("userId", 0)), "addTime"))));
    }

    /** The user's wallet row (WalletUser, with the share of an order the points may pay: rate), made empty on first use. */
    static JsonObject wallet(Db db, long userId) {
        return userRow(db, "wallets", userId, "currentIntegral", "currentRebatePrice", "lockIntegral", "spentIntegral",
                "historyAlreadyCashPrice", "rate");
    }

    /** The user's recharge balance row {userId, currentFee}, made empty on first use. */
    static JsonObject offlineWallet(Db db, long userId) {
        return userRow(db, "offlineWallets", userId, "currentFee");
    }

    /** The user's row of the table, made with the fields at zero on first use. */
    private static JsonObject userRow(Db db, String table, long userId, String... fields) {
        JsonObject w = db.first(table, "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            for (String f : fields) {
                w.addProperty(f, BigDecimal.ZERO);
            }
            db.insert(table, w);
        }
        return w;
    }

    /** Pays with the wallet's points (currentIntegral), counting them as spent; the caller checked the balance. */
    static void spendPoints(JsonObject wallet, BigDecimal points) {
        wallet.addProperty("currentIntegral", wallet.get("currentIntegral").getAsBigDecimal().subtract(points));
        wallet.addProperty("spentIntegral", wallet.get("spentIntegral").getAsBigDecimal().add(points));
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
        cashOrder(db, r, kind, type, fee, "TX");
        return ack("提现申请已提交");
    }

    /** Records the logged-in user's withdrawal (or repurchase) to the posted bank card, applied (cashStatus 0). */
    static JsonObject cashOrder(Db db, ShopServer.Request r, String kind, String type, BigDecimal fee, String prefix) {
        JsonObject cash = new JsonObject();
        cash.add("userId", r.user.get("id"));
        cash.addProperty("kind", kind);
        cash.addProperty("cashStatus", 0);
        cash.addProperty("cashType", type);
        cash.addProperty("cashFee", fee);
        cash.addProperty("bankId", r.str("bankId"));
        cash.addProperty("bankName", r.str("bankName"));
        cash.addProperty("name", r.str("name"));
        cash.addProperty("addTimeStamp", System.currentTimeMillis());
        db.insert("cashOrders", cash);
        cash.addProperty("cashOrderId", prefix + cash.get("id").getAsLong());
        return cash;
    }

    /** One page of the user's withdrawals of one kind, newest first. */
    private static String cashList(Db db, ShopServer.Request r, String kind) {
        List<JsonObject> rows = db.where("cashOrders", o -> Db.is(o, "userId", r.num("userId", 0)) && Db.is(o, "kind", kind));
        return ok(r.page(newest(rows, "addTimeStamp")));
    }
}
