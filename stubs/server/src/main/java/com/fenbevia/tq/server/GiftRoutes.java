/*
 * The replacement backend server's gift routes: the catalogue's gifts with the caller's gold,
 * sending one (paid in gold), its state, and the receiver accepting it.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class GiftRoutes {

    private GiftRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("gift/get", call -> gifts(store, call));
        routes.put("gift/send", call -> send(store, call));
        routes.put("gift/status", call -> status(store, call));
        routes.put("gift/accept", call -> accept(store, call));
    }

    private static JsonObject gifts(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject data = new JsonObject();
        data.add("gold", user.get("gold"));
        data.add("list", store.catalogue("gifts"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** The caller sends catalogue gift id to uid, where the caller's gold pays its price; data: the gold left and the sent gift's id. */
    private static JsonObject send(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject gift = store.catalogueItem("gifts", call.string("id"));
        JsonObject other = store.users.get(call.string("uid"));
        if (gift == null || other == null || other == user) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "礼物或用户不存在", null);
        }
        if (gift.get("gift_price").getAsInt() > user.get("gold").getAsInt()) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "金币不足，请先充值", null);
        }
        String id = store.sendGift(user.get("id").getAsString(), other.get("id").getAsString(), gift.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("gold", user.get("gold").getAsInt());
        data.addProperty("id", id);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "赠送成功", data);
    }

    /** A sent gift of the caller's (sent or received), or null. */
    private static JsonObject giftOf(Store store, JsonObject user, String id) {
        JsonObject gift = id == null ? null : store.gifts.get(id);
        return gift != null && (gift.get("uid").equals(user.get("id")) || gift.get("to_uid").equals(user.get("id"))) ? gift : null;
    }

    private static JsonObject status(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject gift = giftOf(store, user, call.string("id"));
        if (gift == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "礼物不存在", null);
        }
        JsonObject data = new JsonObject();
        data.add("status", gift.get("status"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** The receiver accepts a waiting gift, once. */
    private static JsonObject accept(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject gift = giftOf(store, user, call.string("id"));
        if (gift == null || !gift.get("to_uid").equals(user.get("id"))) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "礼物不存在", null);
        }
        if (gift.get("status").getAsInt() != 0) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "礼物已领取", null);
        }
        store.acceptGift(gift.get("id").getAsString());
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "领取成功", new JsonObject());
    }
}
