/*
 * The replacement backend server's post routes (dong/..., check/dong): the feed, the like toggle,
 * publishing (counted per user and day against the catalogue's per_day), a user's own posts and
 * their deletion, and the reports of users, invitations and posts.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class PostRoutes {

    private PostRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("dong/get-all", call -> feed(store, call));
        routes.put("dong/click", call -> like(store, call));
        // With none left, the posting gate answers 2 with VIP too.
        routes.put("check/dong", call -> HomeRoutes.check(store, call, "posts", store.posts, 2));
        routes.put("dong/add", call -> add(store, call));
        routes.put("dong/my", call -> mine(store, call));
        routes.put("dong/del", call -> delete(store, call));
        routes.put("dong/report", call -> report(store, call));
    }

    /**
     * A post as the feeds show it: its author, pictures, likes (click), whether the viewer liked it
     * (is_click) and the author's distance from the viewer (none without one).
     */
    static JsonObject feedRow(Store store, ApiServer.Call call, JsonObject post, JsonObject viewer) {
        JsonObject row = HomeRoutes.copy(post, "add_time", "content", "id", "uid");
        JsonObject owner = store.users.get(post.get("uid").getAsString());
        HomeRoutes.author(call, row, owner, "sex");
        row.add("im_id", owner.get("im_id"));
        row.add("list", HomeRoutes.fileUrls(call, post.getAsJsonArray("list")));
        row.add("time", post.get("add_time"));
        JsonArray likers = post.getAsJsonArray("likers");
        row.addProperty("click", likers.size());
        row.addProperty("is_click", viewer != null && likers.contains(viewer.get("id")) ? 1 : 0);
        row.addProperty("status", "1");
        row.addProperty("is_audit", "1");
        row.addProperty("distance", viewer == null ? "" : HomeRoutes.km(HomeRoutes.distance(viewer, owner)));
        return row;
    }

    /** All posts, newest first, ten a page. */
    private static JsonObject feed(Store store, ApiServer.Call call) {
        JsonObject viewer = store.userByToken(call.string("token"));
        if (viewer == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject post : HomeRoutes.newestFirst(store.posts)) {
            rows.add(feedRow(store, call, post, viewer));
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    /** Likes a post, or takes the caller's like back where there is one. */
    private static JsonObject like(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject post = store.posts.get(call.string("id"));
        if (post == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "动态不存在", null);
        }
        JsonArray likers = post.getAsJsonArray("likers");
        if (!likers.remove(user.get("id"))) {
            likers.add(user.get("id"));
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", new JsonObject());
    }

    /** Publishes the caller's post (its pictures uploaded before), while the gate lets the caller post today. */
    private static JsonObject add(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        if (!HomeRoutes.gateOpen(store, user, "posts", store.posts)) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "当日发布次数已满", null);
        }
        String content = call.string("content");
        if (content == null || content.isEmpty()) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请输入内容", null);
        }
        store.addPost(user.get("id").getAsString(), content, HomeRoutes.keys(call, "list"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "发布成功", new JsonObject());
    }

    /** The caller's own posts, newest first, ten a page. */
    private static JsonObject mine(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject post : HomeRoutes.newestFirst(store.posts)) {
            if (post.get("uid").equals(user.get("id"))) {
                JsonObject row = HomeRoutes.copy(post, "add_time", "content", "id", "uid");
                row.add("list", HomeRoutes.fileUrls(call, post.getAsJsonArray("list")));
                row.addProperty("click", String.valueOf(post.getAsJsonArray("likers").size()));
                for (String flag : new String[]{"is_gb", "is_guang"}) {
                    row.addProperty(flag, "0");
                }
                row.addProperty("is_audit", "1");
                row.addProperty("status", "1");
                rows.add(row);
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    private static JsonObject delete(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        if (HomeRoutes.removeOwn(store.posts, call, user) == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "动态不存在", null);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "删除成功", new JsonObject());
    }

    /** Keeps a report of a post (type 0), a user (1) or something else (2: an invitation), with its text and pictures. */
    private static JsonObject report(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        String content = call.string("content");
        if (content == null || content.isEmpty()) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请输入举报内容", null);
        }
        JsonObject report = HomeRoutes.copy(call.body, "type", "id", "content");
        report.add("uid", user.get("id"));
        report.add("list", HomeRoutes.keyList(call, "list"));
        store.reports.add(report);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "举报成功", new JsonObject());
    }
}
