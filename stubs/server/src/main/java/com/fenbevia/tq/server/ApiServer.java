/*
 * Replacement for the app's backend server, which can't be had here: the app's routes
 * (POST index.php?r=<route>, JSON bodies, replies {status, msg or mag, data} with status 200 for
 * success) on a loopback port, each answer computed from its own Store; the user agreement page;
 * the file store's form upload (POST / , see FileUpload) and GET files/<key> for the files it
 * keeps. It logs to standard output. On its own: ApiServer <port>.
 */
package com.fenbevia.tq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** The reply status the app takes for success. */
    public static final int SUCCEED = 200;

    /** One route: its reply to a call. */
    interface Route {
        JsonObject answer(Call call);
    }

    /** A call to a route: the JSON body it sent, and this server's address as the caller reached it. */
    static final class Call {
        final JsonObject body;
        final String baseUrl;

        Call(JsonObject body, String baseUrl) {
            this.body = body;
            this.baseUrl = baseUrl;
        }

        /** A body field as text, null where it was not sent. */
        String string(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        VersionRoutes.register(routes, store);
        LoginRoutes.register(routes, store);
        HomeRoutes.register(routes, store);
        WalkRoutes.register(routes, store);
        GiftRoutes.register(routes, store);
        InviteRoutes.register(routes, store);
        PostRoutes.register(routes, store);
        MessageRoutes.register(routes, store);
        IncomeRoutes.register(routes, store);
        UserRoutes.register(routes, store);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server with the catalogue's data on the loopback port given (0: any free port). */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http, Store.fromCatalogue());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL that the app's API setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    static JsonObject reply(int status, String messageKey, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty(messageKey, message);
        reply.add("data", data);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] file = store.file(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file);
                return;
            }
            String r = query(exchange.getRequestURI().getRawQuery(), "r");
            if ("GET".equals(method) && "/index.php".equals(path) && "version/user-protocol".equals(r)) {
                try (InputStream page = ApiServer.class.getResourceAsStream("user-protocol.html")) {
                    send(exchange, 200, "text/html; charset=UTF-8", readAll(page));
                }
                return;
            }
            if ("POST".equals(method) && "/".equals(path)) {
                FileUpload.answer(exchange, store);
                return;
            }
            Route route = "POST".equals(method) && "/index.php".equals(path)
                    ? routes.get(r) : null;
            if (route == null) {
                send(exchange, 404, "text/plain", null);
                return;
            }
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonObject answer;
            synchronized (store) {
                answer = route.answer(new Call(body, host == null ? url() : "http://" + host + "/"));
            }
            send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static void log(String line) {
        System.out.println("[tq-server] " + line);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String query(String query, String name) throws UnsupportedEncodingException {
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).equals(name)) {
                    return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement backend server at " + server.url());
        // The HTTP threads are daemons: the main thread keeps the server up until it is killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
