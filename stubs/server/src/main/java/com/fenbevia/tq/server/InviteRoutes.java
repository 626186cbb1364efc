/*
 * The replacement backend server's date invitation routes (tryst/..., check/enroll, check/invite):
 * the types, the lists and details, publishing and deleting, enrolling in another's invitation
 * and the publisher's answer. Enrolling and publishing are counted per user and day against the
 * catalogue's per_day, through the same gate answers as the check routes give.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class InviteRoutes {

    private InviteRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("tryst/get-type", call -> types(store, call));
        routes.put("tryst/get-all", call -> all(store, call));
        routes.put("tryst/info", call -> details(store, call));
        routes.put("check/enroll", call -> HomeRoutes.check(store, call, "enrolls", store.enrolls, 3));
        routes.put("tryst/enroll", call -> enroll(store, call));
        routes.put("check/invite", call -> HomeRoutes.check(store, call, "invites", store.invites, 3));
        routes.put("tryst/add", call -> add(store, call));
        routes.put("tryst/my", call -> mine(store, call));
        routes.put("tryst/del", call -> delete(store, call));
        routes.put("tryst/side-enroll-list", call -> enrollsToMe(store, call));
        routes.put("tryst/my-enroll-list", call -> myEnrolls(store, call));
        routes.put("tryst/pass", call -> answer(store, call, "1"));
        routes.put("tryst/refuse", call -> answer(store, call, "2"));
    }

    private static JsonObject types(Store store, ApiServer.Call call) {
        if (store.userByToken(call.string("token")) == null) {
            return HomeRoutes.expired("msg");
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", store.catalogue("invite_types"));
    }

    /** An invitation as the invitation lists show it: with its publisher, place and distance from the viewer (none without one). */
    static JsonObject listRow(Store store, ApiServer.Call call, JsonObject invite, JsonObject viewer) {
        JsonObject row = HomeRoutes.inviteRow(store, call, invite, viewer);
        HomeRoutes.author(call, row, store.users.get(invite.get("uid").getAsString()), "user_sex");
        row.add("latitude", invite.get("latitude"));
        row.add("longitude", invite.get("longitude"));
        row.addProperty("distance", viewer == null ? "" : HomeRoutes.km(HomeRoutes.distance(viewer, invite)));
        return row;
    }

    /**
     * Invitations of the type asked (0 or none: all) whose publisher is of the sex asked (0: all),
     * newest first, or nearest first for sort 1; ten a page. Each row's type is its type's name.
     */
    private static JsonObject all(Store store, ApiServer.Call call) {
        JsonObject viewer = store.userByToken(call.string("token"));
        if (viewer == null) {
            return HomeRoutes.expired("msg");
        }
        String type = call.string("type");
        String sex = String.valueOf(HomeRoutes.number(call, "sex", 0));
        List<JsonObject> found = HomeRoutes.newestFirst(store.invites);
        found.removeIf(invite -> type != null && !type.isEmpty() && !"0".equals(type) && !invite.get("type").getAsString().equals(type)
                || !"0".equals(sex) && !store.users.get(invite.get("uid").getAsString()).get("sex").getAsString().equals(sex));
        if (HomeRoutes.number(call, "sort", 0) == 1) {
            found.sort(HomeRoutes.nearestFirst(viewer));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject invite : found) {
            JsonObject row = listRow(store, call, invite, viewer);
            row.add("type", row.get("type_name"));
            rows.add(row);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    /** An invitation with its publisher, its enrolments, and whether the caller enrolled (is_enroll). */
    private static JsonObject details(Store store, ApiServer.Call call) {
        JsonObject viewer = store.userByToken(call.string("token"));
        if (viewer == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject invite = store.invites.get(call.string("id"));
        if (invite == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "邀约不存在", null);
        }
        JsonObject tryst = HomeRoutes.copy(invite, "add_time", "address", "explain", "id", "is_buy", "money", "sex",
                "status", "time", "uid");
        tryst.add("type", HomeRoutes.inviteType(store, invite.get("type").getAsString()).get("name"));
        tryst.add("pic_list", HomeRoutes.fileUrls(call, invite.getAsJsonArray("pic_list")));
        tryst.addProperty("confirm_time", "");
        tryst.addProperty("over_time", "");
        tryst.addProperty("is_audit", "1");
        JsonObject owner = store.users.get(invite.get("uid").getAsString());
        JsonObject user = HomeRoutes.copy(owner, "age", "is_vip", "nick", "sex");
        user.add("uid", owner.get("id"));
        user.addProperty("pic", LoginRoutes.fileUrl(call, owner.get("pic").getAsString()));
        JsonArray enrolled = new JsonArray();
        String enrolledHere = "0";
        for (JsonObject enroll : store.enrolls.values()) {
            if (enroll.get("tryst_id").equals(invite.get("id"))) {
                JsonObject applicant = store.users.get(enroll.get("uid").getAsString());
                enrolled.add(enrollRow(store, call, enroll, applicant, viewer));
                enrolledHere = applicant == viewer ? "1" : enrolledHere;
            }
        }
        JsonObject data = new JsonObject();
        data.add("tryst", tryst);
        data.add("user", user);
        data.add("enroll_list", enrolled);
        data.addProperty("is_enroll", enrolledHere);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** An enrolment as the lists show it, with the user shown (the applicant or the publisher) and the distance to the viewer. */
    private static JsonObject enrollRow(Store store, ApiServer.Call call, JsonObject enroll, JsonObject shown, JsonObject viewer) {
        JsonObject row = HomeRoutes.copy(enroll, "add_time", "id", "modify_time", "status", "tryst_id", "uid");
        JsonObject user = HomeRoutes.copy(shown, "age", "city", "im_id", "is_vip", "nick", "province", "sex");
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        row.addProperty("pic", LoginRoutes.fileUrl(call, shown.get("pic").getAsString()));
        row.addProperty("inval", HomeRoutes.inval(HomeRoutes.distance(viewer, shown)));
        JsonObject invite = store.invites.get(enroll.get("tryst_id").getAsString());
        row.add("type", invite.get("type"));
        row.add("tryst_type_name", HomeRoutes.inviteType(store, invite.get("type").getAsString()).get("name"));
        row.add("tryst_uid", invite.get("uid"));
        return row;
    }

    /** Enrols the caller in another's invitation, once, while the gate lets the caller enrol today. */
    private static JsonObject enroll(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject invite = store.invites.get(call.string("id"));
        String refused = null;
        if (invite == null) {
            refused = "邀约不存在";
        } else if (invite.get("uid").equals(user.get("id"))) {
            refused = "不能报名自己的邀约";
        } else if (!HomeRoutes.gateOpen(store, user, "enrolls", store.enrolls)) {
            refused = "当日报名次数已满";
        } else {
            for (JsonObject enroll : store.enrolls.values()) {
                if (enroll.get("tryst_id").equals(invite.get("id")) && enroll.get("uid").equals(user.get("id"))) {
                    refused = "已报名该邀约";
                }
            }
        }
        if (refused != null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", refused, null);
        }
        store.enroll(user.get("id").getAsString(), invite.get("id").getAsString());
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "报名成功", new JsonObject());
    }

    /** Publishes the caller's invitation (its pictures uploaded before), while the gate lets the caller publish today. */
    private static JsonObject add(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        if (!HomeRoutes.gateOpen(store, user, "invites", store.invites)) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "当日发布次数已满", null);
        }
        String type = call.string("type");
        try {
            HomeRoutes.inviteType(store, type);
        } catch (IllegalArgumentException e) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请选择邀约类型", null);
        }
        String id = store.addInvite(user.get("id").getAsString(), type, call.string("explain"), call.string("time"),
                call.string("address"), call.string("money"), HomeRoutes.keys(call, "pic_list"));
        JsonObject invite = store.invites.get(id);
        invite.addProperty("sex", call.string("sex"));
        invite.addProperty("is_buy", call.string("is_buy"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "发布成功", new JsonObject());
    }

    /** The caller's own invitations, newest first, ten a page. */
    private static JsonObject mine(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject invite : HomeRoutes.invitesOf(store, user)) {
            JsonObject row = HomeRoutes.inviteRow(store, call, invite, user);
            row.addProperty("is_gb", "0");
            row.addProperty("is_guang", "0");
            rows.add(row);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    /** Deletes one of the caller's invitations, with its enrolments. */
    private static JsonObject delete(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject invite = HomeRoutes.removeOwn(store.invites, call, user);
        if (invite == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "邀约不存在", null);
        }
        store.enrolls.values().removeIf(enroll -> enroll.get("tryst_id").equals(invite.get("id")));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "删除成功", new JsonObject());
    }

    /** The enrolments waiting for the caller's answer on the caller's invitations, newest first, with each applicant. */
    private static JsonObject enrollsToMe(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject enroll : HomeRoutes.newestFirst(store.enrolls)) {
            JsonObject invite = store.invites.get(enroll.get("tryst_id").getAsString());
            if (invite.get("uid").equals(user.get("id")) && "0".equals(enroll.get("status").getAsString())) {
                rows.add(enrollRow(store, call, enroll, store.users.get(enroll.get("uid").getAsString()), user));
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    /** The caller's enrolments in others' invitations, newest first, with each publisher and the answer (status). */
    private static JsonObject myEnrolls(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject enroll : HomeRoutes.newestFirst(store.enrolls)) {
            if (enroll.get("uid").equals(user.get("id"))) {
                JsonObject invite = store.invites.get(enroll.get("tryst_id").getAsString());
                rows.add(enrollRow(store, call, enroll, store.users.get(invite.get("uid").getAsString()), user));
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", HomeRoutes.page(call, rows, 10));
    }

    /** The publisher's answer to a waiting enrolment: status 1 agreed or 2 refused. */
    private static JsonObject answer(Store store, ApiServer.Call call, String status) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject enroll = store.enrolls.get(call.string("id"));
        if (enroll == null || !store.invites.get(enroll.get("tryst_id").getAsString()).get("uid").equals(user.get("id"))) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "报名不存在", null);
        }
        if (!"0".equals(enroll.get("status").getAsString())) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "已处理过该报名", null);
        }
        enroll.addProperty("status", status);
        enroll.addProperty("modify_time", Store.now());
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", new JsonObject());
    }
}
