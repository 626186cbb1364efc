/*
 * The replacement backend server's own data: the catalogue read from catalogue.json beside it, and
 * what was stored since it started: the app versions published, the files kept (package files and
 * uploads), the users (with their places, albums and labels), their invitations, enrolments and
 * posts, the chats opened, the reports, the blocks, the system notices, the chat messages told of,
 * the SMS codes sent, the upload tokens given, the payment orders, the gifts sent and the
 * withdrawal requests. The server answers one call at a time, holding this store's lock.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {

    private final JsonObject catalogue;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The newest version: new_version and des. */
    private JsonObject newest;
    /** Whether the app is under a store's review (the version check's is_audit). */
    private boolean underReview;
    /** Users by id: the login fields that the app reads, and password (MD5, as the app sends it). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone: {code, code_token}. */
    final Map<String, String[]> codes = new HashMap<>();
    /** The upload tokens given, with their deadline (seconds). */
    final Map<String, Long> uploadTokens = new HashMap<>();
    /**
     * Payment orders by number: user, type (the pay method), amount, paid, and what paying gives:
     * kind (register, vip or gold) with its catalogue item.
     */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /**
     * Date invitations by id: the publisher (uid), type, explain, time, address, money, sex, is_buy,
     * pic_list (keys), place, add_time.
     */
    final Map<String, JsonObject> invites = new LinkedHashMap<>();
    /** Enrolments in invitations by id: the invitation (tryst_id), the user (uid), status (0 waiting, 1 agreed, 2 refused), add_time, modify_time. */
    final Map<String, JsonObject> enrolls = new LinkedHashMap<>();
    /** Posts by id: the author (uid), content, list (picture keys), add_time, likers (user ids). */
    final Map<String, JsonObject> posts = new LinkedHashMap<>();
    /** The pairs of users who may chat ("a|b", the lower id first), made by an opened chat. */
    final Set<String> friends = new HashSet<>();
    /** The chats that each user opened on a day: "id|yyyy-MM-dd" to a count. */
    final Map<String, Integer> chatsOpened = new HashMap<>();
    /** The reports sent: the reporter (uid), type (0 post, 1 user, 2 other), id, content, list (picture keys). */
    final JsonArray reports = new JsonArray();
    /** The blocks: "blocker|blocked". */
    final Set<String> blocks = new HashSet<>();
    /** System notices by id: the user they are for (uid), content, add_time. */
    final Map<String, JsonObject> notices = new LinkedHashMap<>();
    /** The chat messages the app told of (msg/send): the sender (uid), receive_uid, add_time. */
    final JsonArray sends = new JsonArray();
    /**
     * Gifts sent by id: the sender (uid), the receiver (to_uid), the catalogue gift (gift_id,
     * gift_name, gift_icon, gift_price), status (0 waiting, 1 accepted), add_time, and once
     * accepted the receiver's income from it and accept_time.
     */
    final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    /** Withdrawal requests by id: the user (uid), income (yuan), pay_account, pay_name, pay_status (0 waiting, 1 paid, 2 failed), add_time. */
    final Map<String, JsonObject> cashes = new LinkedHashMap<>();
    /** The visits to profiles, the latest last: "visitor|visited" to {uid (the visitor), time (ms)}. */
    final Map<String, JsonObject> visits = new LinkedHashMap<>();
    /** The feedback sent: the user (uid), contact, content, pic (picture keys). */
    final JsonArray feedbacks = new JsonArray();
    private long uploadSizeLimit;
    private int lastUserId = 10000;
    private int lastItemId = 0;

    private Store(JsonObject catalogue) {
        this.catalogue = catalogue;
        newest = catalogue.getAsJsonObject("version").deepCopy();
        uploadSizeLimit = catalogue.get("upload_size_limit").getAsLong();
    }

    static Store fromCatalogue() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("catalogue.json")) {
            String text = new String(ApiServer.readAll(in), StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        }
    }

    /** A catalogue entry, copied. */
    JsonElement catalogue(String key) {
        return catalogue.get(key).deepCopy();
    }

    /**
     * Publishes an app version with its package file, served as files/TQ_&lt;version&gt;.apk; it
     * becomes the newest when it is above the newest so far.
     */
    public synchronized void publishVersion(String version, String description, byte[] packageFile) {
        files.put(packageName(version), packageFile.clone());
        if (compareVersions(version, newest.get("new_version").getAsString()) > 0) {
            newest = new JsonObject();
            newest.addProperty("new_version", version);
            newest.addProperty("des", description);
        }
    }

    synchronized JsonObject newest() {
        return newest.deepCopy();
    }

    /**
     * Puts the app under a store's review, as the staff would (a test's call): the version check
     * then answers is_audit "1", which also lets an unpaid man in without paying.
     */
    public synchronized void startReview() {
        underReview = true;
    }

    synchronized boolean underReview() {
        return underReview;
    }

    /** Keeps a file under its key, as an upload would (a test's call: a picture that a user put before). */
    public synchronized void putFile(String name, byte[] file) {
        files.put(name, file);
    }

    /** A kept file (a package file or an upload) by its name or key, copied; null if none. */
    public synchronized byte[] file(String name) {
        byte[] file = files.get(name);
        return file == null ? null : file.clone();
    }

    /**
     * Adds a user as the registration steps leave one: step 0 after the phone and password, 1
     * after the profile, 2 after marriage, income and job; not paid. Returns the id.
     */
    public synchronized String addUser(String phone, String password, String sex, int registerStep) {
        String id = String.valueOf(++lastUserId);
        JsonObject user = new JsonObject();
        for (String field : new String[]{"longitude", "age", "city", "height", "income", "is_car", "latitude",
                "nick", "pic", "province", "register_video", "register_video_time", "sanwei", "sign", "token",
                "vocation", "wedding", "weight"}) {
            user.addProperty(field, "");
        }
        for (String flag : new String[]{"gold", "is_pay", "is_identity", "is_vip", "is_vocation", "pic_status",
                "register_video_status", "vip_level"}) {
            user.addProperty(flag, "0");
        }
        user.addProperty("id", id);
        user.addProperty("im_id", "tq_" + id);
        user.addProperty("username", phone);
        user.addProperty("password", md5(password));
        user.addProperty("sex", sex);
        user.addProperty("register_step", String.valueOf(registerStep));
        user.addProperty("is_true", "0");
        user.addProperty("active", System.currentTimeMillis());
        user.add("album_public", new JsonArray());
        user.add("album_private", new JsonArray());
        JsonObject label = new JsonObject();
        for (String kind : LABEL_KINDS) {
            label.add(kind, new JsonArray());
        }
        user.add("label", label);
        user.add("system", catalogue("system"));
        user.addProperty("earned", "0.00");
        user.addProperty("balance", "0.00");
        users.put(id, user);
        return id;
    }

    /** The kinds of a user's labels. */
    static final String[] LABEL_KINDS = {"attribute", "interest", "looks", "skill"};

    /**
     * Sets one of a user's stored fields (nick, sign, is_vip, is_true, register_video_status,
     * register_video and the like), as the user's own edit or the staff's review would.
     */
    public synchronized void update(String userId, String field, String value) {
        users.get(userId).addProperty(field, value);
    }

    /** Keeps a user's location, as the app pushes it, and marks the user active now. */
    public synchronized void pushLocation(String userId, double latitude, double longitude, String province, String city) {
        JsonObject user = users.get(userId);
        user.addProperty("latitude", String.valueOf(latitude));
        user.addProperty("longitude", String.valueOf(longitude));
        user.addProperty("province", province == null ? "" : province);
        user.addProperty("city", city == null ? "" : city);
        user.addProperty("active", System.currentTimeMillis());
    }

    /** Adds a stored file's key to a user's public or private album; returns the photo's id. */
    public synchronized String addAlbumPhoto(String userId, String key, boolean isPrivate) {
        JsonObject photo = new JsonObject();
        photo.addProperty("id", String.valueOf(++lastItemId));
        photo.addProperty("key", key);
        users.get(userId).getAsJsonArray(isPrivate ? "album_private" : "album_public").add(photo);
        return photo.get("id").getAsString();
    }

    /**
     * Records that a user looked at another's profile now, as user/info does; a visitor counts
     * once, at the latest visit.
     */
    public synchronized void visit(String visitorId, String visitedId) {
        String key = visitorId + "|" + visitedId;
        JsonObject visit = new JsonObject();
        visit.addProperty("uid", visitorId);
        visit.addProperty("time", System.currentTimeMillis());
        visits.remove(key);
        visits.put(key, visit);
    }

    /** The feedback sent, copied. */
    public synchronized JsonArray feedbacks() {
        return feedbacks.deepCopy();
    }

    /** Adds a label of a kind (attribute, interest, looks or skill) to a user. */
    public synchronized void addLabel(String userId, String kind, String text) {
        users.get(userId).getAsJsonObject("label").getAsJsonArray(kind).add(text);
    }

    /**
     * Adds a user's date invitation of a catalogue type (invite_types), at the user's place, with
     * its pictures' keys. Returns the id.
     */
    public synchronized String addInvite(String userId, String type, String explain, String time, String address,
                                         String money, String... pictureKeys) {
        JsonObject user = users.get(userId);
        JsonObject invite = item(userId, pictureKeys, "pic_list");
        invite.addProperty("type", type);
        invite.addProperty("explain", explain);
        invite.addProperty("time", time);
        invite.addProperty("address", address);
        invite.addProperty("money", money);
        invite.addProperty("sex", "");
        invite.addProperty("is_buy", "");
        invite.addProperty("latitude", user.get("latitude").getAsString());
        invite.addProperty("longitude", user.get("longitude").getAsString());
        invite.addProperty("status", "0");
        invites.put(invite.get("id").getAsString(), invite);
        return invite.get("id").getAsString();
    }

    /** Adds a user's post with its pictures' keys. Returns the id. */
    public synchronized String addPost(String userId, String content, String... pictureKeys) {
        JsonObject post = item(userId, pictureKeys, "list");
        post.addProperty("content", content);
        post.add("likers", new JsonArray());
        posts.put(post.get("id").getAsString(), post);
        return post.get("id").getAsString();
    }

    /** Enrols a user in an invitation, waiting for the publisher's answer. Returns the enrolment's id. */
    public synchronized String enroll(String userId, String inviteId) {
        JsonObject enroll = item(userId, new String[0], null);
        enroll.addProperty("tryst_id", inviteId);
        enroll.addProperty("status", "0");
        enroll.addProperty("modify_time", "");
        enrolls.put(enroll.get("id").getAsString(), enroll);
        return enroll.get("id").getAsString();
    }

    /** An invitation's stored fields, copied; null once deleted. */
    public synchronized JsonObject invite(String id) {
        JsonObject invite = invites.get(id);
        return invite == null ? null : invite.deepCopy();
    }

    /** A post's stored fields, copied; null once deleted. */
    public synchronized JsonObject post(String id) {
        JsonObject post = posts.get(id);
        return post == null ? null : post.deepCopy();
    }

    /** An enrolment's stored fields, copied. */
    public synchronized JsonObject enrollment(String id) {
        return enrolls.get(id).deepCopy();
    }

    /** The reports sent, copied. */
    public synchronized JsonArray reports() {
        return reports.deepCopy();
    }

    /** Sends a user a system notice. Returns its id. */
    public synchronized String addNotice(String userId, String content) {
        JsonObject notice = item(userId, new String[0], null);
        notice.addProperty("content", content);
        notices.put(notice.get("id").getAsString(), notice);
        return notice.get("id").getAsString();
    }

    /** Makes two users friends, as a chat that one of them opens does. */
    public synchronized void befriend(String userId, String otherId) {
        friends.add(HomeRoutes.pair(users.get(userId), users.get(otherId)));
    }

    /** Makes a user block another, as friend/black does. */
    public synchronized void block(String blockerId, String blockedId) {
        blocks.add(blockerId + "|" + blockedId);
    }

    /** Takes a user's block of another back, as friend/clear-black does. */
    synchronized void unblock(String blockerId, String blockedId) {
        blocks.remove(blockerId + "|" + blockedId);
    }

    /** Whether a user blocks another. */
    public synchronized boolean blocks(String blockerId, String blockedId) {
        return blocks.contains(blockerId + "|" + blockedId);
    }

    /** The chat messages that the app told of, copied. */
    public synchronized JsonArray sends() {
        return sends.deepCopy();
    }

    JsonObject item(String userId, String[] pictureKeys, String picturesField) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(++lastItemId));
        item.addProperty("uid", userId);
        JsonArray pictures = new JsonArray();
        for (String key : pictureKeys) {
            pictures.add(key);
        }
        if (picturesField != null) {
            item.add(picturesField, pictures);
        }
        item.addProperty("add_time", now());
        return item;
    }

    /** The time now, as the items' add_time: yyyy-MM-dd HH:mm. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** The user whose log-in gave this token; null when none did (or it was replaced by a later log-in). */
    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (user.get("token").getAsString().equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** A user's stored fields, copied; null for an unknown id. */
    public synchronized JsonObject user(String id) {
        JsonObject user = users.get(id);
        return user == null ? null : user.deepCopy();
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (user.get("username").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The last SMS code sent to a phone, as the SMS gateway would have delivered it; null if none. */
    public synchronized String smsCode(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[0];
    }

    /**
     * Marks a user paid, with the user's open orders, as the payment provider's notice would: a
     * VIP order adds its plan's months (30 days each) to the user's VIP time, a gold order adds
     * its gold and the gold given with it.
     */
    public synchronized void markPaid(String userId) {
        JsonObject user = users.get(userId);
        user.addProperty("is_pay", "1");
        for (JsonObject order : orders.values()) {
            if (order.get("user").getAsString().equals(userId) && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                String kind = order.get("kind").getAsString();
                JsonObject item = "register".equals(kind) ? null : catalogueItem(kind + "_items", order.get("item").getAsString());
                if ("vip".equals(kind)) {
                    long from = Math.max(System.currentTimeMillis(), user.has("vip_end") ? user.get("vip_end").getAsLong() : 0);
                    user.addProperty("vip_end", from + item.get("month").getAsInt() * 30L * DAY);
                    user.addProperty("is_vip", "1");
                } else if ("gold".equals(kind)) {
                    addGold(user, item.get("gold").getAsInt() + item.get("give_gold").getAsInt());
                }
            }
        }
    }

    static final long DAY = 24 * 3600 * 1000L;

    /** A user's orders, copied. */
    public synchronized JsonArray orders(String userId) {
        return copiesOf(orders, "user", userId);
    }

    /** The items whose field names the user, copied, the oldest first. */
    private static JsonArray copiesOf(Map<String, JsonObject> items, String userField, String userId) {
        JsonArray mine = new JsonArray();
        for (JsonObject item : items.values()) {
            if (item.get(userField).getAsString().equals(userId)) {
                mine.add(item.deepCopy());
            }
        }
        return mine;
    }

    /** The catalogue list's item with the id; null if none. */
    JsonObject catalogueItem(String list, String id) {
        for (JsonElement item : catalogue.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    static void addGold(JsonObject user, int gold) {
        user.addProperty("gold", String.valueOf(Integer.parseInt(user.get("gold").getAsString()) + gold));
    }

    /** Adds yuan to a user's money field (earned or balance). */
    static void addMoney(JsonObject user, String field, double yuan) {
        user.addProperty(field, yuan(user.get(field).getAsDouble() + yuan));
    }

    /** An amount of money as the server keeps it: yuan with two decimals. */
    static String yuan(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /**
     * Sends a catalogue gift from a user to another, as gift/send does: its price is taken from
     * the sender's gold, and it waits for the receiver. Returns the sent gift's id.
     */
    public synchronized String sendGift(String fromId, String toId, String giftId) {
        JsonObject gift = item(fromId, new String[0], null);
        JsonObject kind = catalogueItem("gifts", giftId);
        gift.addProperty("to_uid", toId);
        gift.add("gift_id", kind.get("id"));
        for (String field : new String[]{"gift_name", "gift_icon", "gift_price"}) {
            gift.add(field, kind.get(field));
        }
        gift.addProperty("status", 0);
        addGold(users.get(fromId), -kind.get("gift_price").getAsInt());
        gifts.put(gift.get("id").getAsString(), gift);
        return gift.get("id").getAsString();
    }

    /**
     * The receiver accepts a waiting gift, as gift/accept does: the catalogue's gift_income_rate
     * (yuan for each gold of its price) goes to the receiver's income and withdrawable balance.
     */
    public synchronized void acceptGift(String id) {
        JsonObject gift = gifts.get(id);
        JsonObject receiver = users.get(gift.get("to_uid").getAsString());
        double income = gift.get("gift_price").getAsInt() * catalogue.get("gift_income_rate").getAsDouble();
        gift.addProperty("status", 1);
        gift.addProperty("income", yuan(income));
        gift.addProperty("accept_time", now());
        addMoney(receiver, "earned", income);
        addMoney(receiver, "balance", income);
    }

    /** A sent gift's stored fields, copied. */
    public synchronized JsonObject gift(String id) {
        return gifts.get(id).deepCopy();
    }

    /** Settles a withdrawal request as the staff's payout would: paid, or failed with the money back in the balance. */
    public synchronized void payCash(String id, boolean paid) {
        JsonObject cash = cashes.get(id);
        cash.addProperty("pay_status", paid ? "1" : "2");
        if (!paid) {
            addMoney(users.get(cash.get("uid").getAsString()), "balance", cash.get("income").getAsDouble());
        }
    }

    /** A user's withdrawal requests, copied, the oldest first. */
    public synchronized JsonArray cashes(String userId) {
        return copiesOf(cashes, "uid", userId);
    }

    /** The largest file that an upload token admits, in bytes (the catalogue's upload_size_limit). */
    public synchronized void setUploadSizeLimit(long bytes) {
        uploadSizeLimit = bytes;
    }

    /**
     * How many of a kind (chats, enrolls, invites or posts) a user may open or send a day, without
     * VIP and with it (the catalogue's per_day).
     */
    public synchronized void setPerDay(String kind, int free, int vip) {
        JsonObject limits = new JsonObject();
        limits.addProperty("free", free);
        limits.addProperty("vip", vip);
        catalogue.getAsJsonObject("per_day").add(kind, limits);
    }

    synchronized long uploadSizeLimit() {
        return uploadSizeLimit;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String packageName(String version) {
        return "TQ_" + version + ".apk";
    }

    /** Compares dotted versions number by number ("1.10" is above "1.9"); a missing part is 0. */
    static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int compared = Integer.compare(part(left, i), part(right, i));
            if (compared != 0) {
                return compared;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
