// Part of the shop backend stand-in: log in, the user, register, SMS codes, password reset, avatar.
package com.weldatra.eg.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.weldatra.eg.stub.ShopServer.ack;
import static com.weldatra.eg.stub.ShopServer.fail;
import static com.weldatra.eg.stub.ShopServer.ok;

class AccountApi {
    static void register(ShopServer s) {
        Db db = s.db;
        // password arrives as the app's sha2Sign of what was typed; the token goes in result, as HttpRequest keeps it
        s.api("user/v1/login", r -> {
            JsonObject u = db.first("users", "userName", r.str("userName"));
            if (u == null || !u.get("password").getAsString().equals(r.str("password"))) {
                return fail("用户名或密码错误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", "1");
            o.addProperty("result", s.login(u));
            o.add("content", profile(u));
            return o.toString();
        });
        s.api("user/v1/user", r -> r.user == null ? fail("请先登录") : ok(profile(r.user)));
        s.api("mall/v1/accessory", r -> {
            JsonObject f = db.find("files", r.argLong(0));
            return ok(f == null ? new JsonObject() : f);
        });
        s.api("user/v1/send_sms_code", r -> {
            CoreApi.sendSms(db, r.str("userName"));
            return ack("发送成功");
        });
        // the app sends the typed password here; it is kept in the form login compares
        s.api("user/v1/register", r -> {
            String phone = r.str("userName");
            if (db.first("users", "userName", phone) != null) {
                return fail("该手机号已注册");
            }
            if (!CoreApi.smsMatches(db, phone, r.str("smsCode"))) {
                return fail("验证码错误");
            }
            JsonObject u = new JsonObject();
            u.addProperty("userName", phone);
            u.addProperty("password", sha256(r.str("password")));
            u.addProperty("isVerify", false);
            u.addProperty("isDisable", false);
            u.addProperty("userType", r.num("userType", 1));
            u.addProperty("level", 0);
            db.insert("users", u);
            return ack("注册成功");
        });
        // by phone (forgotten password) or by the logged-in user's id (settings)
        s.api("user/v1/send_foreget_sms_code", r -> {
            JsonObject u = r.str("userName") != null ? db.first("users", "userName", r.str("userName"))
                    : db.find("users", r.num("id", 0));
            if (u == null) {
                return fail("该手机号未注册");
            }
            CoreApi.sendSms(db, u.get("userName").getAsString());
            return ack("验证码已发送");
        });
        s.api("user/v1/update_password_new", r -> {
            JsonObject u = db.first("users", "userName", r.str("userName"));
            if (u == null || !CoreApi.smsMatches(db, r.str("userName"), r.str("smsCode"))) {
                return fail("验证码错误");
            }
            u.addProperty("password", r.str("password"));
            return ack("密码修改成功");
        });
        s.api("user/v1/update_portrait", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            r.user.addProperty("imageId", r.num("imageId", 0));
            return ack("头像修改成功");
        });
    }

    /** The user as user/v1/user answers it: everything but the password. */
    private static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        return p;
    }

    static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
