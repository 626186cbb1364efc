/*
 * The replacement backend server's message routes (msg/..., friend/...): the system notices, the
 * chat messages that the app tells of, the friends (the users one may chat with), the block state
 * between two users, blocking, the black list and unblocking.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("msg/system-msg", call -> notices(store, call));
        routes.put("msg/send", call -> send(store, call));
        routes.put("friend/list", call -> friends(store, call));
        routes.put("friend/is-black", call -> blockState(store, call));
        routes.put("friend/black", call -> block(store, call, true));
        routes.put("friend/clear-black", call -> block(store, call, false));
        routes.put("friend/black-list", call -> blackList(store, call));
    }

    /** The caller's system notices, newest first, twenty a page. */
    private static JsonObject notices(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject notice : HomeRoutes.newestFirst(store.notices)) {
            if (notice.get("uid").equals(user.get("id"))) {
                JsonObject row = HomeRoutes.copy(notice, "add_time", "content");
                row.add("sms_id", notice.get("id"));
                rows.add(row);
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 20));
    }

    /** Keeps that the caller sent a chat message to receive_uid, unless that user blocks the caller. */
    private static JsonObject send(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject other = store.users.get(call.string("receive_uid"));
        if (other == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "用户不存在", null);
        }
        if (store.blocks(other.get("id").getAsString(), user.get("id").getAsString())) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "对方已将你拉黑", null);
        }
        JsonObject sent = new JsonObject();
        sent.add("uid", user.get("id"));
        sent.add("receive_uid", other.get("id"));
        sent.addProperty("add_time", Store.now());
        store.sends.add(sent);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", new JsonObject());
    }

    /** A user as the friend list and the black list show one. */
    private static JsonObject userRow(ApiServer.Call call, JsonObject other) {
        JsonObject row = HomeRoutes.copy(other, "id", "im_id", "sign");
        HomeRoutes.author(call, row, other, "sex");
        row.add("uid", other.get("id"));
        row.addProperty("is_jia", "0");
        return row;
    }

    /** The users that the caller has a chat with, all in one page. */
    private static JsonObject friends(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject other : store.users.values()) {
            if (other != user && store.friends.contains(HomeRoutes.pair(user, other))) {
                rows.add(userRow(call, other));
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 20));
    }

    /**
     * Between the caller and uid: is_black whether the caller blocks uid, is_cover_black whether uid
     * blocks the caller, is_true uid's real-person flag, is_clear "1" where uid is no user.
     */
    private static JsonObject blockState(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        String me = user.get("id").getAsString();
        String uid = call.string("uid");
        JsonObject other = store.users.get(uid);
        JsonObject data = new JsonObject();
        data.addProperty("is_black", store.blocks(me, uid) ? 1 : 0);
        data.addProperty("is_cover_black", store.blocks(uid, me) ? 1 : 0);
        data.addProperty("is_true", other == null ? "0" : other.get("is_true").getAsString());
        data.addProperty("is_clear", other == null ? "1" : "0");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** The caller blocks uid, or unblocks uid. */
    private static JsonObject block(Store store, ApiServer.Call call, boolean block) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject other = store.users.get(call.string("uid"));
        if (other == null || other == user) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "用户不存在", null);
        }
        if (block) {
            store.block(user.get("id").getAsString(), other.get("id").getAsString());
        } else {
            store.unblock(user.get("id").getAsString(), other.get("id").getAsString());
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", block ? "拉黑成功" : "已解除拉黑", new JsonObject());
    }

    /** The users that the caller blocks, twenty a page. */
    private static JsonObject blackList(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject other : store.users.values()) {
            if (store.blocks(user.get("id").getAsString(), other.get("id").getAsString())) {
                rows.add(userRow(call, other));
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 20));
    }
}
