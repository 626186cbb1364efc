/*
 * The replacement backend server's routes for the logged-in main screen: the location push, the
 * nearby users (home-page/index), a user's profile (recording the visit), album and invitations,
 * the task list for women, and the chat gate (check/chat, msg/request-chat) that counts each
 * user's chats a day.
 * Each needs the token of the user's latest log-in; another gets status 2000, as an expired
 * log-in.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HomeRoutes {

    /** The reply status for a token that no log-in holds now. */
    static final int EXPIRED = 2000;

    private HomeRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("user/push-location", call -> pushLocation(store, call));
        routes.put("home-page/index", call -> nearby(store, call));
        routes.put("user/info", call -> userInfo(store, call));
        routes.put("user/see-album", call -> album(store, call));
        routes.put("tryst/it", call -> userInvites(store, call));
        routes.put("check/task-guide", call -> taskGuide(store, call));
        routes.put("check/chat", call -> checkChat(store, call));
        routes.put("msg/request-chat", call -> requestChat(store, call));
    }

    /** Users, the latest active first. */
    static final Comparator<JsonObject> LATEST_ACTIVE_FIRST =
            Comparator.comparingLong((JsonObject user) -> user.get("active").getAsLong()).reversed();

    /** Users or invitations, the nearest to the viewer's pushed place first (unknown places last). */
    static Comparator<JsonObject> nearestFirst(JsonObject viewer) {
        return Comparator.comparingDouble(item -> {
            Double km = distance(viewer, item);
            return km == null ? Double.MAX_VALUE : km;
        });
    }

    static JsonObject expired(String messageKey) {
        return ApiServer.reply(EXPIRED, messageKey, "登录时间过期", null);
    }

    private static JsonObject pushLocation(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return expired("msg");
        }
        store.pushLocation(user.get("id").getAsString(), Double.parseDouble(call.string("latitude")),
                Double.parseDouble(call.string("longitude")), call.string("province"), call.string("city"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", new JsonObject());
    }

    /**
     * Other users with a profile, of the sex asked (0: all), only video-verified ones when is_video
     * is 1; sort 1 orders by distance from the caller's pushed place (unknown places last), else
     * the latest active first.
     */
    private static JsonObject nearby(Store store, ApiServer.Call call) {
        JsonObject viewer = store.userByToken(call.string("token"));
        if (viewer == null) {
            return expired("msg");
        }
        int sex = number(call, "sex", 0);
        boolean videoOnly = number(call, "is_video", 0) == 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : store.users.values()) {
            if (user != viewer && !user.get("nick").getAsString().isEmpty()
                    && (sex == 0 || user.get("sex").getAsString().equals(String.valueOf(sex)))
                    && (!videoOnly || "1".equals(user.get("register_video_status").getAsString()))) {
                found.add(user);
            }
        }
        if (number(call, "sort", 0) == 1) {
            found.sort(nearestFirst(viewer));
        } else {
            found.sort(LATEST_ACTIVE_FIRST);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject user : found) {
            JsonObject row = copy(user, "city", "id", "is_vip", "nick", "province", "sex", "age",
                    "register_video_status", "is_true");
            row.addProperty("pic", LoginRoutes.fileUrl(call, user.get("pic").getAsString()));
            row.addProperty("distance", km(distance(viewer, user)));
            row.addProperty("is_follow", 0);
            row.addProperty("active_time", activeText(user.get("active").getAsLong()));
            rows.add(row);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", page(call, rows, 20));
    }

    private static JsonObject userInfo(Store store, ApiServer.Call call) {
        JsonObject viewer = store.userByToken(call.string("token"));
        if (viewer == null) {
            return expired("msg");
        }
        JsonObject user = store.users.get(call.string("id"));
        if (user == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "用户不存在", null);
        }
        if (viewer != user) {
            store.visit(viewer.get("id").getAsString(), user.get("id").getAsString());
        }
        JsonObject data = copy(user, "age", "city", "height", "id", "income", "is_car", "is_identity", "is_vip",
                "is_vocation", "latitude", "longitude", "nick", "pic_status", "province", "register_video_status",
                "register_video_time", "sanwei", "sex", "sign", "is_true", "vocation", "wedding", "weight", "im_id");
        data.addProperty("pic", LoginRoutes.fileUrl(call, user.get("pic").getAsString()));
        data.addProperty("register_video", LoginRoutes.fileUrl(call, user.get("register_video").getAsString()));
        data.add("album", album(call, user));
        data.add("label", user.get("label").deepCopy());
        JsonArray trysts = new JsonArray();
        for (JsonObject invite : invitesOf(store, user)) {
            JsonObject tryst = copy(invite, "id", "type");
            JsonObject type = inviteType(store, invite.get("type").getAsString());
            tryst.addProperty("type_name", type.get("name").getAsString());
            tryst.addProperty("url", type.get("url").getAsString());
            trysts.add(tryst);
        }
        data.add("tryst", trysts);
        boolean friends = store.friends.contains(pair(viewer, user));
        data.addProperty("is_friend", friends ? 1 : 0);
        data.addProperty("is_follow", 0);
        data.addProperty("is_black", 0);
        for (String flag : new String[]{"is_see_mobile", "is_see_time", "is_see_wx"}) {
            data.addProperty(flag, 0);
        }
        for (String flag : new String[]{"is_feng", "is_jia", "is_sys"}) {
            data.addProperty(flag, "0");
        }
        for (String hidden : new String[]{"add_time", "gold", "mobile", "port_id", "username", "wx"}) {
            data.addProperty(hidden, "");
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    private static JsonObject album(Store store, ApiServer.Call call) {
        if (store.userByToken(call.string("token")) == null) {
            return expired("msg");
        }
        JsonObject user = store.users.get(call.string("id"));
        if (user == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "用户不存在", null);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", album(call, user));
    }

    private static JsonObject album(ApiServer.Call call, JsonObject user) {
        JsonObject album = new JsonObject();
        album.add("public", fileUrls(call, photoKeys(user, "album_public")));
        album.add("private", fileUrls(call, photoKeys(user, "album_private")));
        return album;
    }

    /** The keys of the photos in a user's album (album_public or album_private). */
    private static JsonArray photoKeys(JsonObject user, String album) {
        JsonArray keys = new JsonArray();
        for (JsonElement photo : user.getAsJsonArray(album)) {
            keys.add(photo.getAsJsonObject().get("key"));
        }
        return keys;
    }

    /** A user's invitations, newest first, ten a page, each with its distance from the caller. */
    private static JsonObject userInvites(Store store, ApiServer.Call call) {
        JsonObject viewer = store.userByToken(call.string("token"));
        if (viewer == null) {
            return expired("msg");
        }
        JsonObject user = store.users.get(call.string("userId"));
        if (user == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "用户不存在", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject invite : invitesOf(store, user)) {
            rows.add(inviteRow(store, call, invite, viewer));
        }
        JsonObject data = page(call, rows, 10);
        JsonObject owner = copy(user, "age", "is_vip", "nick", "sex");
        owner.addProperty("pic", LoginRoutes.fileUrl(call, user.get("pic").getAsString()));
        owner.addProperty("distance", km(distance(viewer, user)));
        data.add("user", owner);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** An invitation as the lists show it: its fields, type name and icon, pictures and distance. */
    static JsonObject inviteRow(Store store, ApiServer.Call call, JsonObject invite, JsonObject viewer) {
        JsonObject row = copy(invite, "add_time", "address", "explain", "id", "money", "status", "time", "type", "uid");
        JsonObject type = inviteType(store, invite.get("type").getAsString());
        row.addProperty("type_name", type.get("name").getAsString());
        row.addProperty("icon", type.get("url").getAsString());
        row.add("pic_list", fileUrls(call, invite.getAsJsonArray("pic_list")));
        JsonObject owner = store.users.get(invite.get("uid").getAsString());
        Double km = viewer == null ? null : distance(viewer, invite);
        row.addProperty("inval", inval(km));
        row.addProperty("sex", owner.get("sex").getAsString());
        row.addProperty("is_audit", "1");
        row.addProperty("is_buy", "0");
        row.addProperty("confirm_time", "");
        row.addProperty("over_time", "");
        return row;
    }

    /** The author's age, VIP flag, nick, avatar and sex (under the name given) on a row. */
    static void author(ApiServer.Call call, JsonObject row, JsonObject owner, String sexField) {
        row.add("age", owner.get("age"));
        row.add("is_vip", owner.get("is_vip"));
        row.add("nick", owner.get("nick"));
        row.add(sexField, owner.get("sex"));
        row.addProperty("pic", LoginRoutes.fileUrl(call, owner.get("pic").getAsString()));
    }

    /** The catalogue's tasks, each with how far the caller has come (at most its step). */
    private static JsonObject taskGuide(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return expired("mag");
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement each : store.catalogue("tasks").getAsJsonArray()) {
            JsonObject task = each.getAsJsonObject();
            int done;
            switch (task.remove("measure").getAsString()) {
                case "pic":
                    done = user.get("pic").getAsString().isEmpty() ? 0 : 1;
                    break;
                case "album":
                    done = user.getAsJsonArray("album_public").size();
                    break;
                case "video":
                    done = "1".equals(user.get("register_video_status").getAsString()) ? 1 : 0;
                    break;
                default:
                    done = 0;
                    for (JsonObject post : store.posts.values()) {
                        done += post.get("uid").getAsString().equals(user.get("id").getAsString()) ? 1 : 0;
                    }
            }
            task.addProperty("now", Math.min(done, task.get("step").getAsInt()));
            tasks.add(task);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", tasks);
    }

    /**
     * is_pass: 0 the caller's profile lacks avatar or nick; 5 the two may chat already; else by the
     * chats the caller opened today against the catalogue's per_day chats (free, or vip): 4 with
     * surplus left, 2 none left without VIP, 3 none left with VIP.
     */
    private static JsonObject checkChat(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return expired("mag");
        }
        JsonObject other = store.users.get(call.string("uid"));
        if (other == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "mag", "用户不存在", null);
        }
        int max = perDay(store, user, "chats");
        int surplus = chatsLeft(store, user);
        int pass;
        if (user.get("pic").getAsString().isEmpty() || user.get("nick").getAsString().isEmpty()) {
            pass = 0;
        } else if (store.friends.contains(pair(user, other))) {
            pass = 5;
        } else if (surplus > 0) {
            pass = 4;
        } else {
            pass = "1".equals(user.get("is_vip").getAsString()) ? 3 : 2;
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_pass", pass);
        data.addProperty("surplus", surplus);
        data.addProperty("max", max);
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", data);
    }

    /** Opens a chat with another user: one of the caller's chats today, after which the two may chat. */
    private static JsonObject requestChat(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return expired("msg");
        }
        JsonObject other = store.users.get(call.string("id"));
        if (other == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "用户不存在", null);
        }
        if (!store.friends.contains(pair(user, other))) {
            if (chatsLeft(store, user) == 0) {
                return ApiServer.reply(LoginRoutes.FAILED, "msg", "当日聊天次数已用完", null);
            }
            store.chatsOpened.merge(today(user), 1, Integer::sum);
            store.friends.add(pair(user, other));
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", new JsonObject());
    }

    /** How many of a kind (chats, enrolls, invites or posts) a user may open or send a day: the catalogue's per_day. */
    static int perDay(Store store, JsonObject user, String kind) {
        return store.catalogue("per_day").getAsJsonObject().getAsJsonObject(kind)
                .get("1".equals(user.get("is_vip").getAsString()) ? "vip" : "free").getAsInt();
    }

    /** A check route's answer: the gate for the caller. */
    static JsonObject check(Store store, ApiServer.Call call, String kind, Map<String, JsonObject> made, int noneLeftVip) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return expired("mag");
        }
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "ok", gate(store, user, kind, made, noneLeftVip));
    }

    /** How many of the items (invitations, enrolments or posts) a user made today. */
    private static int madeToday(Map<String, JsonObject> items, JsonObject user) {
        String day = Store.now().substring(0, 10);
        int made = 0;
        for (JsonObject item : items.values()) {
            made += item.get("uid").equals(user.get("id")) && item.get("add_time").getAsString().startsWith(day) ? 1 : 0;
        }
        return made;
    }

    /**
     * A quota gate's answer {is_pass, surplus, max}: 0 the caller's profile lacks avatar or nick; 5
     * the caller is not real-person verified; else by the items that the caller made today against
     * the kind's per_day: 4 with surplus left, and with none left 2 without VIP or noneLeftVip.
     */
    static JsonObject gate(Store store, JsonObject user, String kind, Map<String, JsonObject> made, int noneLeftVip) {
        int max = perDay(store, user, kind);
        int surplus = Math.max(0, max - madeToday(made, user));
        int pass;
        if (user.get("pic").getAsString().isEmpty() || user.get("nick").getAsString().isEmpty()) {
            pass = 0;
        } else if (!"1".equals(user.get("is_true").getAsString())) {
            pass = 5;
        } else if (surplus > 0) {
            pass = 4;
        } else {
            pass = "1".equals(user.get("is_vip").getAsString()) ? noneLeftVip : 2;
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_pass", pass);
        data.addProperty("surplus", surplus);
        data.addProperty("max", max);
        return data;
    }

    /** Whether the gate lets the user make one more of the kind today (its answer 4, whatever it gives with none left). */
    static boolean gateOpen(Store store, JsonObject user, String kind, Map<String, JsonObject> made) {
        return gate(store, user, kind, made, 3).get("is_pass").getAsInt() == 4;
    }

    /** The chats that a user may still open today. */
    private static int chatsLeft(Store store, JsonObject user) {
        return Math.max(0, perDay(store, user, "chats") - store.chatsOpened.getOrDefault(today(user), 0));
    }

    private static String today(JsonObject user) {
        return user.get("id").getAsString() + "|" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static String pair(JsonObject a, JsonObject b) {
        String left = a.get("id").getAsString();
        String right = b.get("id").getAsString();
        return left.compareTo(right) < 0 ? left + "|" + right : right + "|" + left;
    }

    /** A user's invitations, newest first. */
    static List<JsonObject> invitesOf(Store store, JsonObject user) {
        List<JsonObject> found = newestFirst(store.invites);
        found.removeIf(invite -> !invite.get("uid").getAsString().equals(user.get("id").getAsString()));
        return found;
    }

    /** Removes the caller's own invitation or post of the call's id, and gives it; null where the caller has none of that id. */
    static JsonObject removeOwn(Map<String, JsonObject> items, ApiServer.Call call, JsonObject user) {
        JsonObject item = items.get(call.string("id"));
        if (item == null || !item.get("uid").equals(user.get("id"))) {
            return null;
        }
        return items.remove(call.string("id"));
    }

    /** Invitations or posts, the newest first. */
    static List<JsonObject> newestFirst(Map<String, JsonObject> items) {
        List<JsonObject> list = new ArrayList<>(items.values());
        Collections.reverse(list);
        return list;
    }

    static JsonObject inviteType(Store store, String id) {
        for (JsonElement type : store.catalogue("invite_types").getAsJsonArray()) {
            if (type.getAsJsonObject().get("id").getAsString().equals(id)) {
                return type.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no invite type " + id);
    }

    /** The fields named, copied as text ("" where not stored). */
    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            JsonElement value = from.get(field);
            to.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        return to;
    }

    /** The picture keys that a field of the call holds (none where it holds no list). */
    static String[] keys(ApiServer.Call call, String field) {
        List<String> keys = new ArrayList<>();
        JsonElement list = call.body.get(field);
        if (list != null && list.isJsonArray()) {
            for (JsonElement key : list.getAsJsonArray()) {
                keys.add(key.getAsString());
            }
        }
        return keys.toArray(new String[0]);
    }

    /** The same keys as a JSON list, as the store keeps them. */
    static JsonArray keyList(ApiServer.Call call, String field) {
        JsonArray list = new JsonArray();
        for (String key : keys(call, field)) {
            list.add(key);
        }
        return list;
    }

    static JsonArray fileUrls(ApiServer.Call call, JsonArray keys) {
        JsonArray urls = new JsonArray();
        for (JsonElement key : keys) {
            urls.add(LoginRoutes.fileUrl(call, key.getAsString()));
        }
        return urls;
    }

    /** One page of rows (the call's page from 1, its size or the given one): list, now_page, total_page. */
    static JsonObject page(ApiServer.Call call, JsonArray rows, int defaultSize) {
        int page = Math.max(1, number(call, "page", 1));
        int size = Math.max(1, number(call, "size", defaultSize));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("now_page", page);
        data.addProperty("total_page", (rows.size() + size - 1) / size);
        return data;
    }

    static int number(ApiServer.Call call, String key, int otherwise) {
        String value = call.string(key);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** Kilometres between two places with latitude and longitude (great circle); null where one is unknown. */
    static Double distance(JsonObject a, JsonObject b) {
        String aLat = a.get("latitude").getAsString();
        String bLat = b.get("latitude").getAsString();
        if (aLat.isEmpty() || bLat.isEmpty()) {
            return null;
        }
        double lat1 = Math.toRadians(Double.parseDouble(aLat));
        double lat2 = Math.toRadians(Double.parseDouble(bLat));
        double dLng = Math.toRadians(Double.parseDouble(b.get("longitude").getAsString())
                - Double.parseDouble(a.get("longitude").getAsString()));
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371.0 * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    /** The distance as the lists' inval shows it: 距离N.NNkm, or "" where unknown. */
    static String inval(Double km) {
        return km == null ? "" : "距离" + km(km) + "km";
    }

    static String km(Double km) {
        return km == null ? "" : String.format(Locale.ROOT, "%.2f", km);
    }

    /** How long ago a user was active: 刚刚, N分钟前, N小时前 or N天前. */
    static String activeText(long active) {
        long minutes = (System.currentTimeMillis() - active) / 60_000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
    }
}
