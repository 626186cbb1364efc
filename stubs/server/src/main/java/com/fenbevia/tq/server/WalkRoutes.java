/*
 * The replacement backend server's guest routes (walk/...): users, invitations and posts, newest
 * first, for a visitor without a log-in, so with no distances.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalkRoutes {

    private WalkRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("walk/home", call -> users(store, call));
        routes.put("walk/tryst", call -> invites(store, call));
        routes.put("walk/dong", call -> posts(store, call));
    }

    /** Users with a profile, the latest active first. */
    private static JsonObject users(Store store, ApiServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : store.users.values()) {
            if (!user.get("nick").getAsString().isEmpty()) {
                found.add(user);
            }
        }
        found.sort(HomeRoutes.LATEST_ACTIVE_FIRST);
        JsonArray rows = new JsonArray();
        for (JsonObject user : found) {
            JsonObject row = HomeRoutes.copy(user, "city", "nick", "province", "sex");
            for (String number : new String[]{"age", "id", "is_vip", "register_video_status"}) {
                String value = user.get(number).getAsString();
                row.addProperty(number, value.isEmpty() ? 0 : Integer.parseInt(value));
            }
            row.addProperty("pic", LoginRoutes.fileUrl(call, user.get("pic").getAsString()));
            row.addProperty("register_video", LoginRoutes.fileUrl(call, user.get("register_video").getAsString()));
            row.addProperty("activeTime", HomeRoutes.activeText(user.get("active").getAsLong()));
            row.addProperty("distance", "");
            rows.add(row);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", HomeRoutes.page(call, rows, 30));
    }

    private static JsonObject invites(Store store, ApiServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject invite : HomeRoutes.newestFirst(store.invites)) {
            rows.add(InviteRoutes.listRow(store, call, invite, null));
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 30));
    }

    private static JsonObject posts(Store store, ApiServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject post : HomeRoutes.newestFirst(store.posts)) {
            rows.add(PostRoutes.feedRow(store, call, post, null));
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 30));
    }
}
