/*
 * The replacement backend server's gift routes: the catalogue's gifts with the caller's gold.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class GiftRoutes {

    private GiftRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("gift/get", call -> gifts(store, call));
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
}
