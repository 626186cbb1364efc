/*
 * The replacement backend server's routes for the caller's own account: the 我的 tab (user/my),
 * the profile edit data (user/edit) and its saves (fields, labels, album photos), the visitors of
 * the caller's profile (access/cover-list), feedback, the identity, real-person and video
 * verification uploads (each then pending, "-1", until the staff's review), deleting the video, and
 * closing the account.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UserRoutes {

    /** The fields that user/save-info sets, each only when sent. */
    private static final String[] EDITABLE = {"pic", "nick", "age", "province", "city", "sign", "height", "weight",
            "vocation", "income", "wedding"};

    private UserRoutes() {
    }

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("user/my", call -> my(store, call));
        routes.put("user/edit", call -> edit(store, call));
        routes.put("user/save-info", call -> saveInfo(store, call));
        routes.put("user/get-label", call -> labels(store, call));
        routes.put("user/save-label", call -> saveLabels(store, call));
        routes.put("user/save-album", call -> addPhotos(store, call));
        routes.put("user/delete-album", call -> deletePhoto(store, call));
        routes.put("access/cover-list", call -> visitors(store, call));
        routes.put("feedback/add", call -> feedback(store, call));
        routes.put("user/add-identity", call -> identity(store, call));
        routes.put("user/true-upload", call -> realPerson(store, call));
        routes.put("user/save-video", call -> saveVideo(store, call));
        routes.put("user/del-video", call -> deleteVideo(store, call));
        routes.put("user/destruction", call -> close(store, call));
    }

    /** The caller's profile, verification states and latest visitors (access). */
    private static JsonObject my(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject data = HomeRoutes.copy(user, "age", "id", "is_car", "is_identity", "is_true", "is_vip", "is_vocation",
                "nick", "register_video_status", "sex", "sign", "vip_level");
        data.addProperty("pic", LoginRoutes.fileUrl(call, user.get("pic").getAsString()));
        data.addProperty("register_video", LoginRoutes.fileUrl(call, user.get("register_video").getAsString()));
        JsonArray access = new JsonArray();
        for (JsonObject visit : visitsOf(store, user)) {
            JsonObject visitor = store.users.get(visit.get("uid").getAsString());
            JsonObject row = HomeRoutes.copy(visitor, "id");
            row.addProperty("pic", LoginRoutes.fileUrl(call, visitor.get("pic").getAsString()));
            access.add(row);
        }
        data.add("access", access);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** The visits to a user's profile, the latest first. */
    private static List<JsonObject> visitsOf(Store store, JsonObject user) {
        List<JsonObject> visits = new ArrayList<>();
        for (Map.Entry<String, JsonObject> visit : store.visits.entrySet()) {
            if (visit.getKey().endsWith("|" + user.get("id").getAsString())) {
                visits.add(0, visit.getValue());
            }
        }
        return visits;
    }

    /** The caller's own profile as the edit screen reads it, with both albums' photos and the labels. */
    private static JsonObject edit(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject data = HomeRoutes.copy(user, "age", "city", "gold", "height", "id", "income", "is_car", "is_identity",
                "is_vip", "is_vocation", "latitude", "longitude", "nick", "pic_status", "province", "register_video_status",
                "register_video_time", "sanwei", "sex", "sign", "username", "vocation");
        data.addProperty("pic", LoginRoutes.fileUrl(call, user.get("pic").getAsString()));
        data.addProperty("register_video", LoginRoutes.fileUrl(call, user.get("register_video").getAsString()));
        data.add("mobile", user.get("username"));
        String wedding = user.get("wedding").getAsString();
        data.addProperty("wedding", wedding.isEmpty() ? 0 : Integer.parseInt(wedding));
        String weight = user.get("weight").getAsString();
        data.addProperty("weight", weight.isEmpty() ? 0 : Double.parseDouble(weight));
        for (String flag : new String[]{"is_feng", "is_jia", "is_sys"}) {
            data.addProperty(flag, "0");
        }
        data.addProperty("port_id", "");
        data.addProperty("wx", "");
        data.add("label", user.get("label").deepCopy());
        JsonObject album = new JsonObject();
        album.add("public", photos(call, user, "1"));
        album.add("private", photos(call, user, "2"));
        data.add("album", album);
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    /** The album of a type ("1" public, "2" private) as rows: id, type, url, status, is_see. */
    private static JsonArray photos(ApiServer.Call call, JsonObject user, String type) {
        JsonArray rows = new JsonArray();
        for (JsonElement each : user.getAsJsonArray(album(type))) {
            rows.add(photoRow(call, each.getAsJsonObject(), type));
        }
        return rows;
    }

    private static JsonObject photoRow(ApiServer.Call call, JsonObject photo, String type) {
        JsonObject row = HomeRoutes.copy(photo, "id");
        row.addProperty("type", type);
        row.addProperty("url", LoginRoutes.fileUrl(call, photo.get("key").getAsString()));
        row.addProperty("status", "1");
        row.addProperty("is_see", 1);
        return row;
    }

    private static String album(String type) {
        return "2".equals(type) ? "album_private" : "album_public";
    }

    private static JsonObject saveInfo(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        for (String field : EDITABLE) {
            String value = call.string(field);
            if (value != null) {
                user.addProperty(field, value);
            }
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "保存成功", new JsonObject());
    }

    /** The label kind of the type that the app sends: 1 attribute, 2 looks, 3 interest; null for another. */
    private static String labelKind(String type) {
        switch (type == null ? "" : type) {
            case "1":
                return "attribute";
            case "2":
                return "looks";
            case "3":
                return "interest";
            default:
                return null;
        }
    }

    /** The catalogue's labels of a kind, to choose from. */
    private static JsonObject labels(Store store, ApiServer.Call call) {
        if (store.userByToken(call.string("token")) == null) {
            return HomeRoutes.expired("msg");
        }
        String kind = labelKind(call.string("type"));
        if (kind == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "标签类型错误", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement label : store.catalogue("labels").getAsJsonObject().getAsJsonArray(kind)) {
            JsonObject row = new JsonObject();
            row.add("label", label);
            rows.add(row);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", rows);
    }

    /** Replaces the caller's labels of a kind with those sent. */
    private static JsonObject saveLabels(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        String kind = labelKind(call.string("type"));
        if (kind == null) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "标签类型错误", null);
        }
        user.getAsJsonObject("label").add(kind, HomeRoutes.keyList(call, "label"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "保存成功", new JsonObject());
    }

    /** Adds the uploaded photos (url: their keys) to the album of the type; answers the new photos. */
    private static JsonObject addPhotos(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        String[] keys = HomeRoutes.keys(call, "url");
        if (keys.length == 0) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请选择照片", null);
        }
        String type = "2".equals(call.string("type")) ? "2" : "1";
        JsonArray added = new JsonArray();
        for (String key : keys) {
            String id = store.addAlbumPhoto(user.get("id").getAsString(), key, type.equals("2"));
            JsonObject photo = new JsonObject();
            photo.addProperty("id", id);
            photo.addProperty("key", key);
            added.add(photoRow(call, photo, type));
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "上传成功", added);
    }

    /** Removes the caller's photo with the id from either album. */
    private static JsonObject deletePhoto(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        for (String type : new String[]{"1", "2"}) {
            JsonArray photos = user.getAsJsonArray(album(type));
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getAsJsonObject().get("id").getAsString().equals(call.string("id"))) {
                    photos.remove(i);
                    return ApiServer.reply(ApiServer.SUCCEED, "msg", "删除成功", new JsonObject());
                }
            }
        }
        return ApiServer.reply(LoginRoutes.FAILED, "msg", "照片不存在", null);
    }

    /** Who looked at the caller's profile, the latest first, twenty a page (list, totalPage). */
    private static JsonObject visitors(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonArray rows = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (JsonObject visit : visitsOf(store, user)) {
            JsonObject visitor = store.users.get(visit.get("uid").getAsString());
            JsonObject row = HomeRoutes.copy(visitor, "city", "id", "province", "sign", "vip_level");
            HomeRoutes.author(call, row, visitor, "sex");
            long time = visit.get("time").getAsLong();
            row.addProperty("add_time", format.format(new Date(time)));
            row.addProperty("interval", HomeRoutes.activeText(time));
            rows.add(row);
        }
        JsonObject data = HomeRoutes.page(call, rows, 20);
        data.add("totalPage", data.get("total_page"));
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "ok", data);
    }

    private static JsonObject feedback(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("mag");
        }
        JsonObject feedback = HomeRoutes.copy(call.body, "contact", "content");
        if (feedback.get("contact").getAsString().isEmpty() || feedback.get("content").getAsString().isEmpty()) {
            return ApiServer.reply(LoginRoutes.FAILED, "mag", "请填写联系方式和反馈内容", null);
        }
        feedback.add("uid", user.get("id"));
        feedback.add("pic", HomeRoutes.keyList(call, "pic"));
        store.feedbacks.add(feedback);
        return ApiServer.reply(ApiServer.SUCCEED, "mag", "提交成功", new JsonArray());
    }

    /** Both sides of the identity card (face, opposite; man the photo with its holder) put the identity under review. */
    private static JsonObject identity(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        JsonObject identity = HomeRoutes.copy(call.body, "face", "man", "opposite");
        if (identity.get("face").getAsString().isEmpty() || identity.get("opposite").getAsString().isEmpty()) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请上传身份证正反面照片", null);
        }
        user.add("identity", identity);
        user.addProperty("is_identity", "-1");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "提交成功", new JsonObject());
    }

    /** A photo of the caller (pic) puts the real-person check under review. */
    private static JsonObject realPerson(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        String pic = call.string("pic");
        if (pic == null || pic.isEmpty()) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请上传真人照片", null);
        }
        user.addProperty("true_pic", pic);
        user.addProperty("is_true", "-1");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "提交成功", new JsonObject());
    }

    /** A video of the caller (url, an upload's key) puts the video check under review. */
    private static JsonObject saveVideo(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        if (!keepVideo(call, user, "url", "time")) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "请上传视频", null);
        }
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "提交成功", new JsonObject());
    }

    /** Keeps the video key and length that the call names as the user's video, pending; false if it names none. */
    static boolean keepVideo(ApiServer.Call call, JsonObject user, String videoField, String timeField) {
        String video = call.string(videoField);
        if (video == null || video.isEmpty()) {
            return false;
        }
        String time = call.string(timeField);
        user.addProperty("register_video", video);
        user.addProperty("register_video_time", time == null ? "" : time);
        user.addProperty("register_video_status", "-1");
        return true;
    }

    /** Deletes the caller's video: the video check is then undone ("0"). */
    private static JsonObject deleteVideo(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        if (user.get("register_video").getAsString().isEmpty()) {
            return ApiServer.reply(LoginRoutes.FAILED, "msg", "没有视频", null);
        }
        user.addProperty("register_video", "");
        user.addProperty("register_video_time", "");
        user.addProperty("register_video_status", "0");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "删除成功", new JsonObject());
    }

    /** Closes the caller's account: its log-in ends, and log-in refuses it from now on. */
    private static JsonObject close(Store store, ApiServer.Call call) {
        JsonObject user = store.userByToken(call.string("token"));
        if (user == null) {
            return HomeRoutes.expired("msg");
        }
        user.addProperty("closed", true);
        user.addProperty("token", "");
        return ApiServer.reply(ApiServer.SUCCEED, "msg", "注销成功", new JsonObject());
    }
}
