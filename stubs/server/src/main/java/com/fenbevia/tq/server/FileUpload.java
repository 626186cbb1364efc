/*
 * The replacement backend server in the file store's place (Qiniu, whose servers can't be had here):
 * its form upload, POST / with multipart/form-data fields token, key and file. A token that this
 * server gave and whose deadline has not passed admits a file up to the size limit; the file is
 * kept under its key (served as files/<key>) and the answer is {hash, key}, as the store's is. A
 * refusal is an HTTP error with {error}.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class FileUpload {

    private FileUpload() {
    }

    static void answer(HttpExchange exchange, Store store) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
        Map<String, byte[]> fields = boundaryAt < 0 ? new HashMap<>()
                : fields(ApiServer.readAll(exchange.getRequestBody()), type.substring(boundaryAt + 9).replace("\"", ""));
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        byte[] file = fields.get("file");
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : null;
        synchronized (store) {
            Long deadline = store.uploadTokens.get(token);
            if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
                refuse(exchange, 401, "bad token");
            } else if (file == null || key == null) {
                // A missing key is refused here as well as a missing file, unlike the store's form
                // upload, where key is optional and the file is kept under its hash (or the
                // policy's saveKey) when none is given.
                refuse(exchange, 400, "file or key is missing");
            } else if (file.length > store.uploadSizeLimit()) {
                refuse(exchange, 413, "exceeds fsizeLimit");
            } else {
                store.putFile(key, file);
                ApiServer.log("upload " + key + ", " + file.length + " bytes");
                JsonObject answer = new JsonObject();
                answer.addProperty("hash", hash(file));
                answer.addProperty("key", key);
                ApiServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void refuse(HttpExchange exchange, int code, String error) throws IOException {
        ApiServer.log("upload refused: " + error);
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        ApiServer.send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The parts of a multipart body by field name. */
    private static Map<String, byte[]> fields(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, start + delimiter.length());
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                fields.put(name, text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next + 2;
        }
        return fields;
    }

    private static String hash(byte[] file) {
        try {
            // The hash is a plain URL-safe Base64 SHA-1 of the whole file, unlike the store's
            // etag, which puts one prefix byte before the SHA-1 and hashes 4 MB blocks for larger
            // files, so these hashes never equal the store's for the same file.
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
