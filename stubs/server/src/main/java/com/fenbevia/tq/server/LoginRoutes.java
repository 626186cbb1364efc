/*
 * The replacement backend server's log-in and registration routes (login/...): the SMS codes that
 * it sends in the SMS gateway's place (made per phone, kept in the store and written to its log),
 * the three registration steps and the registration video, log-in, the password reset, the upload
 * token and the paid activation's order.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

final class LoginRoutes {

    /** The reply status for a refused call. */
    static final int FAILED = 400;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("login/get-code", call -> getCode(store, call));
        routes.put("login/register", call -> registerOne(store, call));
        routes.put("login/register-two", call -> registerTwo(store, call));
        routes.put("login/register-three", call -> registerThree(store, call));
        routes.put("login/register-upload", call -> registerVideo(store, call));
        routes.put("login/login", call -> login(store, call));
        routes.put("login/forget-password", call -> forgetPassword(store, call));
        routes.put("login/get-niu-token", call -> uploadToken(store));
        routes.put("login/pay", call -> pay(store, call));
    }

    /** is_register "1": a code to register a new phone; otherwise to reset a known phone's password. */
    private static JsonObject getCode(Store store, ApiServer.Call call) {
        String phone = call.string("username");
        if (phone == null || phone.isEmpty()) {
            return ApiServer.reply(FAILED, "mag", "请输入手机号码", null);
        }
        boolean known = store.userByPhone(phone) != null;
        if ("1".equals(call.string("is_register")) && known) {
            return ApiServer.reply(FAILED, "mag", "该手机号已注册", null);
        }
        if (!"1".equals(call.string("is_register")) && !known) {
            return ApiServer.reply(FAILED, "mag", "该手机号未注册", null);
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String token = UUID.randomUUID().toString();
        store.codes.put(phone, new String[]{code, token});
        ApiServer.log("SMS to " + phone + ": 验证码 " + code);
        JsonObject data = new JsonObject();
        data.addProperty("code_token", token);
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "验证码已发送", data);
    }

    /** Whether code and code_token are those last sent to the phone; a matched code is used up. */
    private static boolean useCode(Store store, ApiServer.Call call) {
        String[] sent = store.codes.get(call.string("username"));
        if (sent == null || !sent[0].equals(call.string("code")) || !sent[1].equals(call.string("code_token"))) {
            return false;
        }
        store.codes.remove(call.string("username"));
        return true;
    }

    private static JsonObject registerOne(Store store, ApiServer.Call call) {
        if (store.userByPhone(call.string("username")) != null) {
            return ApiServer.reply(FAILED, "mag", "该手机号已注册", null);
        }
        if (!useCode(store, call)) {
            return ApiServer.reply(FAILED, "mag", "验证码错误", null);
        }
        String id = store.addUser(call.string("username"), "", call.string("sex"), 0);
        JsonObject user = store.users.get(id);
        user.addProperty("password", call.string("password"));
        for (String field : new String[]{"province", "city", "latitude", "longitude"}) {
            String value = call.string(field);
            user.addProperty(field, value == null ? "" : value);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("register_step", 0);
        data.addProperty("sex", user.get("sex").getAsString());
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "注册成功", data);
    }

    private static JsonObject registerTwo(Store store, ApiServer.Call call) {
        JsonObject user = store.users.get(call.string("id"));
        if (user == null) {
            return ApiServer.reply(FAILED, "mag", "用户不存在", null);
        }
        for (String field : new String[]{"pic", "nick", "age", "height", "weight"}) {
            user.addProperty(field, call.string(field));
        }
        user.addProperty("register_step", "1");
        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(user.get("id").getAsString()));
        data.addProperty("pic", fileUrl(call, user.get("pic").getAsString()));
        data.addProperty("pic_status", Integer.parseInt(user.get("pic_status").getAsString()));
        data.addProperty("register_step", 1);
        data.addProperty("sex", Integer.parseInt(user.get("sex").getAsString()));
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "保存成功", data);
    }

    private static JsonObject registerThree(Store store, ApiServer.Call call) {
        JsonObject user = store.users.get(call.string("id"));
        if (user == null) {
            return ApiServer.reply(FAILED, "mag", "用户不存在", null);
        }
        for (String field : new String[]{"wedding", "income", "vocation"}) {
            String value = call.string(field);
            user.addProperty(field, value == null ? "" : value);
        }
        user.addProperty("register_step", "2");
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "保存成功", new JsonObject());
    }

    /** A right phone and password (MD5) of an account not closed get the user's fields with a new token. */
    private static JsonObject login(Store store, ApiServer.Call call) {
        JsonObject user = store.userByPhone(call.string("username"));
        if (user == null || !user.get("password").getAsString().equals(call.string("password"))) {
            return ApiServer.reply(FAILED, "msg", "账号或密码错误", null);
        }
        if (user.has("closed")) {
            return ApiServer.reply(FAILED, "msg", "该账号已注销", null);
        }
        return loggedIn(call, user, "登录成功");
    }

    /** The user's fields with a new token, as log-in answers them. */
    private static JsonObject loggedIn(ApiServer.Call call, JsonObject user, String msg) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("active", System.currentTimeMillis());
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("pic", fileUrl(call, user.get("pic").getAsString()));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", msg, data);
    }

    /**
     * The video (register_video, an upload's key) of a user (id) who has done the three steps: kept
     * for the staff's review ("-1"), and the user is logged in as log-in would.
     */
    private static JsonObject registerVideo(Store store, ApiServer.Call call) {
        JsonObject user = store.users.get(call.string("id"));
        if (user == null || !"2".equals(user.get("register_step").getAsString())) {
            return ApiServer.reply(FAILED, "msg", "用户不存在", null);
        }
        if (!UserRoutes.keepVideo(call, user, "register_video", "register_video_time")) {
            return ApiServer.reply(FAILED, "msg", "请上传视频", null);
        }
        return loggedIn(call, user, "上传成功");
    }

    private static JsonObject forgetPassword(Store store, ApiServer.Call call) {
        JsonObject user = store.userByPhone(call.string("username"));
        if (user == null) {
            return ApiServer.reply(FAILED, "msg", "该手机号未注册", null);
        }
        if (!useCode(store, call)) {
            return ApiServer.reply(FAILED, "msg", "验证码错误", null);
        }
        user.addProperty("password", call.string("new_password"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "修改成功", new JsonObject());
    }

    /**
     * An upload token as the file store reads one: access key, signature and the URL-safe Base64
     * of the upload policy (scope, deadline an hour on, fsizeLimit); valid only here.
     */
    private static JsonObject uploadToken(Store store) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "tq");
        policy.addProperty("deadline", deadline);
        policy.addProperty("fsizeLimit", store.uploadSizeLimit());
        Base64.Encoder base64 = Base64.getUrlEncoder();
        // A real upload token's middle part is the URL-safe Base64 of an HMAC-SHA1 signature over
        // the encoded policy, made with a secret key. Here it is the Base64 of a random UUID, so
        // the token means something only to this server, which records it in uploadTokens with its
        // deadline.
        String token = "tq:" + base64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + ":" + base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        store.uploadTokens.put(token, deadline);
        JsonObject data = new JsonObject();
        data.addProperty("niu_token", token);
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", data);
    }

    /**
     * The paid activation's order for the catalogue's register_money: type 1 gets an Alipay order
     * string, any other WeChat Pay's parameters. The order stays unpaid until the payment is
     * confirmed (Store.markPaid).
     */
    private static JsonObject pay(Store store, ApiServer.Call call) {
        JsonObject user = store.users.get(call.string("id"));
        if (user == null) {
            return ApiServer.reply(FAILED, "msg", "用户不存在", null);
        }
        int amount = store.catalogue("register_money").getAsInt();
        JsonObject data = order(store, user, Integer.parseInt(call.string("type")), amount, "register", "", "注册会员");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /**
     * Keeps an unpaid order of the amount for what paying gives (kind and item, see Store.orders),
     * and answers as the app's pay step reads it: pay type 1 gets an Alipay order string, any
     * other WeChat Pay's parameters.
     */
    static JsonObject order(Store store, JsonObject user, int type, int amount, String kind, String item, String subject) {
        String number = "TQ" + System.currentTimeMillis() + (store.orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("user", user.get("id").getAsString());
        order.addProperty("type", type);
        order.addProperty("amount", amount);
        order.addProperty("paid", false);
        order.addProperty("kind", kind);
        order.addProperty("item", item);
        store.orders.put(number, order);
        JsonObject data = new JsonObject();
        data.addProperty("pay_type", type);
        if (type == 1) {
            // Alipay's app order strings carry a signature (sign, sign_type) and put the trade
            // fields in biz_content. This string has plain fields and no signature, so Alipay
            // itself would refuse it.
            data.addProperty("zfb", "app_id=tq&out_trade_no=" + number + "&total_amount=" + amount + "&subject=" + subject);
            data.add("wx", JsonNull.INSTANCE);
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx_tq");
            wx.addProperty("partnerid", "tq");
            wx.addProperty("prepayid", number);
            wx.addProperty("my_package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            // WeChat Pay's sign covers all the parameters, hashed together with the merchant key.
            // This one is Store.md5 of the order number and amount alone, so WeChat Pay itself
            // would refuse these parameters.
            wx.addProperty("sign", Store.md5(number + amount));
            data.addProperty("zfb", "");
            data.add("wx", wx);
        }
        ApiServer.log("order " + number + ": user " + user.get("id").getAsString() + ", " + kind + ", " + amount + ", unpaid");
        return data;
    }

    /** Where the server serves a stored file's key; "" stays "". */
    static String fileUrl(ApiServer.Call call, String key) {
        return key.isEmpty() ? "" : call.baseUrl + "files/" + key;
    }
}
