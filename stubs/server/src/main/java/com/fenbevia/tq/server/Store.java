/*
 * The replacement backend server's own data: the catalogue read from catalogue.json beside it, and
 * what was stored since it started (the app versions published and their package files).
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Store {

    private final JsonObject catalogue;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The newest version: new_version and des. */
    private JsonObject newest;

    private Store(JsonObject catalogue) {
        this.catalogue = catalogue;
        newest = catalogue.getAsJsonObject("version").deepCopy();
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

    synchronized byte[] file(String name) {
        byte[] file = files.get(name);
        return file == null ? null : file.clone();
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
