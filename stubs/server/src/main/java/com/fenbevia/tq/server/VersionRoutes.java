/*
 * The replacement backend server's version check (version/check-new): compares the version the app
 * sends with the newest in its store, and hands on the catalogue's pay options.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class VersionRoutes {

    private VersionRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("version/check-new", call -> checkNew(store, call));
    }

    private static JsonObject checkNew(Store store, ApiServer.Call call) {
        JsonObject version = store.newest();
        String newest = version.get("new_version").getAsString();
        version.addProperty("is_update", Store.compareVersions(call.string("version"), newest) < 0 ? "1" : "0");
        // The store-review mode, which skips the man's payment, only after a test's startReview.
        version.addProperty("is_audit", store.underReview() ? "1" : "0");
        version.addProperty("is_close", "0");
        version.addProperty("url", call.baseUrl + "files/" + Store.packageName(newest));
        JsonObject data = new JsonObject();
        data.add("version", version);
        data.add("pay_config", store.catalogue("pay_config"));
        data.add("register_money", store.catalogue("register_money"));
        data.add("qq", store.catalogue("qq"));
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", data);
    }
}
