/*
 * The replacement backend server's money routes (income/..., pay/create-new): a user's gold,
 * income and withdrawable balance; the gold packs and VIP plans on sale and their orders; what
 * VIP gives against the free quota; the gifts received (income) and sent (spent gold); the
 * withdrawal requests.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class IncomeRoutes {

    /** What VIP gives, by the per_day kind: the comparison list's titles. */
    private static final String[][] QUOTAS = {
            {"chats", "每日可发起聊天"}, {"enrolls", "每日可报名约会"}, {"invites", "每日可发布约会"}, {"posts", "每日可发布动态"}};

    private IncomeRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("income/index", call -> income(store, call));
        routes.put("income/gold-item", call -> onSale(store, call, "gold_items"));
        routes.put("income/vip-item", call -> vip(store, call));
        routes.put("income/vip-des", call -> vipQuotas(store, call));
        routes.put("pay/create-new", call -> order(store, call));
        routes.put("income/cash", call -> cash(store, call));
        routes.put("income/apply-cash", call -> applyCash(store, call));
        routes.put("income/cash-item", call -> cashes(store, call));
        routes.put("income/income-item", call -> gifts(store, call, true));
        routes.put("income/expend", call -> gifts(store, call, false));
    }

    private static JsonObject income(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("mag");
        }
        JsonObject data = HomeRoutes.copy(user, "gold", "balance");
        data.add("income", user.get("earned"));
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", data);
    }

    /** The catalogue's gold packs or VIP plans. */
    private static JsonObject onSale(Store store, ApiServer.Call call, String list) {
        if (store.userByToken(call.string("token")) == null) {
            return HomeRoutes.expired("msg");
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", store.catalogue(list));
    }

    /** The caller's VIP state, with the days left (vip_time), and the plans. */
    private static JsonObject vip(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        long left = user.has("vip_end") ? user.get("vip_end").getAsLong() - System.currentTimeMillis() : 0;
        JsonObject data = HomeRoutes.copy(user, "is_vip", "nick");
        data.add("vip_item", store.catalogue("vip_items"));
        data.addProperty("vip_time", Math.max(0, (left + Store.DAY - 1) / Store.DAY));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** Each daily quota without VIP and with it, from the catalogue's per_day. */
    private static JsonObject vipQuotas(Store store, ApiServer.Call call) {
        if (store.userByToken(call.string("token")) == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject perDay = store.catalogue("per_day").getAsJsonObject();
        JsonArray rows = new JsonArray();
        for (String[] quota : QUOTAS) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(rows.size() + 1));
            row.addProperty("title", quota[1]);
            row.addProperty("no_vip", perDay.getAsJsonObject(quota[0]).get("free").getAsString() + "次");
            row.addProperty("is_vip", perDay.getAsJsonObject(quota[0]).get("vip").getAsString() + "次");
            rows.add(row);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", rows);
    }

    /** An unpaid order of user id for a VIP plan (type 0) or a gold pack (type 1), paid by pay_type. */
    private static JsonObject order(Store store, ApiServer.Call call) {
        JsonObject user = store.users.get(call.string("id"));
        boolean vip = "0".equals(call.string("type"));
        JsonObject item = store.catalogueItem(vip ? "vip_items" : "gold_items", call.string("pay_item_id"));
        if (user == null || item == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "订单信息有误", null);
        }
        JsonObject data = LoginRoutes.order(store, user, Integer.parseInt(call.string("pay_type")),
                item.get("money").getAsInt(), vip ? "vip" : "gold", item.get("id").getAsString(), vip ? "VIP会员" : "充值金币");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    private static JsonObject cash(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.copy(user, "balance", "is_identity"));
    }

    /** A withdrawal of money (yuan) to an Alipay account, for an identity-verified caller with the right password, within the balance. */
    private static JsonObject applyCash(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        int money = HomeRoutes.number(call, "money", 0);
        String refusal = !"1".equals(user.get("is_identity").getAsString()) ? "请先完成身份认证"
                : !user.get("password").getAsString().equals(call.string("password")) ? "登录密码错误"
                : money <= 0 || money > user.get("balance").getAsDouble() ? "可提现金额不足" : null;
        if (refusal != null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", refusal, null);
        }
        JsonObject cash = store.item(user.get("id").getAsString(), new String[0], null);
        cash.addProperty("income", Store.yuan(money));
        cash.addProperty("pay_account", call.string("pay_account"));
        cash.addProperty("pay_name", call.string("pay_name"));
        cash.addProperty("pay_order", "");
        cash.addProperty("pay_status", "0");
        cash.addProperty("pay_time", "");
        cash.addProperty("reason", "");
        store.cashes.put(cash.get("id").getAsString(), cash);
        Store.addMoney(user, "balance", -money);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "提现申请已提交", cash.get("id"));
    }

    /** The caller's withdrawal requests, the newest first, ten a page. */
    private static JsonObject cashes(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject cash : HomeRoutes.newestFirst(store.cashes)) {
            if (cash.get("uid").equals(user.get("id"))) {
                rows.add(cash.deepCopy());
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    /**
     * The gifts that the caller accepted, with the income from each (received), or that the caller
     * sent, with the gold each took (not received); the newest first, ten a page.
     */
    private static JsonObject gifts(Store store, ApiServer.Call call, boolean received) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        String kind = received ? "income" : "expend";
        JsonArray rows = new JsonArray();
        for (JsonObject gift : HomeRoutes.newestFirst(store.gifts)) {
            if (received ? gift.get("to_uid").equals(user.get("id")) && gift.get("status").getAsInt() == 1
                    : gift.get("uid").equals(user.get("id"))) {
                JsonObject row = HomeRoutes.copy(gift, "id");
                row.add("uid", user.get("id"));
                row.add("add_time", gift.get(received ? "accept_time" : "add_time"));
                row.add(kind, gift.get(received ? "income" : "gift_price"));
                row.addProperty(kind + "_type", "1");
                row.add("item_id", gift.get("gift_id"));
                row.add("item_name", gift.get("gift_name"));
                row.add("item_price", gift.get("gift_price"));
                row.add("item_icon", gift.get("gift_icon"));
                rows.add(row);
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }
}
