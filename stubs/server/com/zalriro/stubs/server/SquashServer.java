package com.zalriro.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's server (the account, sport, social and version API, the Qiniu object
 * storage upload and the file host). A small working server on the JDK's
 * com.sun.net.httpserver, state in memory, JSON by Gson, in the app's envelope
 * {"ret":0,"errDesc":payload}; errors carry the codes the app handles and a message in errDesc.
 * Tests and the start runner call {@link #start()}, which binds 127.0.0.1 on a free port and
 * returns the base URL, and set the system property squash.server to it before the app's
 * classes load.
 */
public class SquashServer {
    /** Signed-URL failures: the app signs the user out on each of these. */
    static final int NOT_SIGNED = -100, BAD_SIGN = -101, UNKNOWN_UID = -102;
    static final int WRONG_PASSWORD = -10006, EMAIL_TAKEN = -10003, NO_SUCH_USER = -10005;
    static final int TOO_FREQUENT = 10016, ALREADY_FRIENDS = -50001;
    static final int REQUEST_WAITING = -50013, NOT_ALLOWED = -50014, UNKNOWN_FACEBOOK = -10100;
    /** The key the app passes to TokenEncryptor before it stores the token it signs with. */
    static final String TOKEN_KEY = "TOKEN_KEY_PLACEHOLDER";

    private static String baseUrl;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final Store store = new Store();
    final Sports sports = new Sports(store);
    final Social social = new Social(store, sports);
    final Map<String, Route> routes = new HashMap<>();
    String base;

    /**
     * Starts the server once per class loader: binds 127.0.0.1 on a free port and returns the base
     * URL ("http://127.0.0.1:port/"). A second call returns the same URL, since the app's classes
     * keep the address they read first.
     */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            SquashServer server = new SquashServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            http.createContext("/", server.new Handler());
            http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "squash-server");
                    t.setDaemon(true);
                    return t;
                }
            }));
            http.start();
            baseUrl = server.base;
        }
        return baseUrl;
    }

    SquashServer() {
        sports.server = this;
        sports.firmware("S0", "1.0.5", "Steadier swing counting and longer battery life");
        new Account(this).register(routes);
        sports.register(routes);
        social.register(routes);
    }

    /** One endpoint; user is the signed-in caller or null on an unsigned endpoint. */
    interface Route {
        Object answer(Store.User user, Map<String, String> p) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Endpoints that take no signed URL. */
    static boolean unsigned(String path) {
        return path.startsWith("LoginCon/") || path.equals("MemberCon/getUpIconToken") || path.equals("MemberCon/getMyPwd");
    }

    String fileUrl(String key) {
        return base + key;
    }

    class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
                byte[] body = readAll(ex.getRequestBody());
                String method = ex.getRequestMethod();
                if (method.equals("GET") && store.files.containsKey(path)) {
                    send(ex, 200, contentType(path), store.files.get(path));
                } else if (method.equals("GET") && store.firmware.containsKey(path)) {
                    send(ex, 200, "application/zip", store.firmware.get(path));
                } else if (method.equals("GET") && path.equals("v2/query")) {
                    send(ex, 200, "application/json", gson.toJson(zoneInfo()).getBytes(StandardCharsets.UTF_8));
                } else if (method.equals("POST") && path.isEmpty()) {
                    upload(ex, body);
                } else if (routes.containsKey(path)) {
                    api(ex, path, body);
                } else {
                    send(ex, 404, "text/plain", ("no such address: /" + path).getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> query = Forms.urlEncoded(ex.getRequestURI().getRawQuery());
        Map<String, String> params = new HashMap<>(query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            for (Forms.Part part : Forms.multipart(type, body)) {
                if (part.fileName == null) {
                    params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
        } else {
            params.putAll(Forms.urlEncoded(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object payload;
            synchronized (store) {
                Store.User user = unsigned(path) ? null : checkSignature(path, query);
                payload = routes.get(path).answer(user, params);
            }
            envelope.put("ret", 0);
            envelope.put("errDesc", payload);
        } catch (ApiError e) {
            envelope.put("ret", e.code);
            envelope.put("errDesc", e.getMessage());
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks a URL the way Md5Hasher.buildSignedUrl builds it: sign = md5(md5("path&uid=..
     * &timestamp=..&token=<stored token>")[2..30]), where the stored token is the issued token
     * after TokenEncryptor.encrypt(token, "TOKEN_KEY_PLACEHOLDER").
     */
    Store.User checkSignature(String path, Map<String, String> query) throws ApiError {
        String sign = query.get("sign"), timestamp = query.get("timestamp"), uid = query.get("uid");
        if (sign == null || timestamp == null || uid == null) {
            throw new ApiError(NOT_SIGNED, "Please sign in");
        }
        Store.User user = store.users.get(uid);
        if (user == null || user.token == null) {
            throw new ApiError(UNKNOWN_UID, "Please sign in again");
        }
        String inner = md5(path + "&uid=" + uid + "&timestamp=" + timestamp + "&token=" + signingToken(user.token));
        if (!md5(inner.substring(2, 30)).equals(sign)) {
            throw new ApiError(BAD_SIGN, "Signature check failed, please sign in again");
        }
        return user;
    }

    /** The form the app keeps its token in, and signs with. */
    static String signingToken(String token) {
        try {
            return (String) Class.forName("com.zalriro.squashspark.utils.TokenEncryptor")
                    .getMethod("encrypt", String.class, String.class).invoke(null, token, TOKEN_KEY);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TokenEncryptor is missing", e);
        }
    }

    /** Qiniu-style form upload: multipart fields token, key and file. */
    void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> answer = new LinkedHashMap<>();
        int status;
        if (type == null || !type.startsWith("multipart/form-data")) {
            status = 400;
            answer.put("error", "multipart/form-data expected");
        } else {
            String token = null, key = null;
            byte[] file = null;
            for (Forms.Part part : Forms.multipart(type, body)) {
                if (part.name.equals("token")) token = new String(part.data, StandardCharsets.UTF_8);
                else if (part.name.equals("key")) key = new String(part.data, StandardCharsets.UTF_8);
                else if (part.name.equals("file")) file = part.data;
            }
            synchronized (store) {
                Store.Grant grant = token == null ? null : store.grants.get(token);
                if (grant == null || grant.deadline < System.currentTimeMillis() / 1000) {
                    status = 401;
                    answer.put("error", "bad token");
                } else if (file == null) {
                    status = 400;
                    answer.put("error", "file is missing");
                } else if (key == null || key.isEmpty() || (grant.key != null && !grant.key.equals(key))) {
                    status = 403;
                    answer.put("error", "key doesn't match with scope");
                } else {
                    store.files.put(key, file);
                    grant.uploaded(fileUrl(key));
                    status = 200;
                    answer.put("hash", sha1(file));
                    answer.put("key", key);
                }
            }
        }
        ex.getResponseHeaders().set("X-Reqid", randomHex(8));
        send(ex, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** What Qiniu's AutoZone asks uc for: every upload host is this server. */
    Map<String, Object> zoneInfo() {
        String host = base.substring("http://".length(), base.length() - 1);
        Map<String, Object> hosts = new LinkedHashMap<>();
        hosts.put("main", Collections.singletonList(host));
        hosts.put("backup", Collections.emptyList());
        Map<String, Object> up = new LinkedHashMap<>();
        up.put("acc", hosts);
        up.put("src", hosts);
        Map<String, Object> zone = new LinkedHashMap<>();
        zone.put("ttl", 86400);
        zone.put("up", up);
        return zone;
    }

    /** Issues a Qiniu-form token ("ak:sign:base64(policy)"); a null key allows any key. */
    String grant(String key, Store.Grant grant) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", key == null ? "squash" : "squash:" + key);
        policy.put("deadline", deadline);
        String encoded = Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        String token = "squash:" + Base64.getUrlEncoder().encodeToString(sha1(encoded).getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        grant.key = key;
        grant.deadline = deadline;
        store.grants.put(token, grant);
        return token;
    }

    /** The firmware file of each sensor model, a Nordic DFU package of its version. */
    byte[] firmwareZip(String oemType, String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(("{\"manifest\":{\"application\":{\"bin_file\":\"" + oemType + ".bin\",\"dat_file\":\"" + oemType + ".dat\"}}}")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(oemType + ".bin"));
            zip.write((oemType + " firmware " + version).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(oemType + ".dat"));
            zip.write(new byte[14]);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".zip") ? "application/zip" : "image/jpeg";
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        return hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    static String sha1(String text) {
        return sha1(text.getBytes(StandardCharsets.UTF_8));
    }

    static String sha1(byte[] data) {
        return hex("SHA-1", data);
    }

    static String sha256(String text) {
        return hex("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** Parses a JSON array of string-keyed objects (the uploaded swing lists). */
    List<Map<String, Object>> jsonList(String json) throws ApiError {
        try {
            List<Map<String, Object>> list = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            return list == null ? new ArrayList<Map<String, Object>>() : list;
        } catch (RuntimeException e) {
            throw new ApiError(NOT_ALLOWED, "The data is not readable");
        }
    }

    static String require(Map<String, String> p, String name) throws ApiError {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(NOT_ALLOWED, name + " is missing");
        }
        return v.trim();
    }

    static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("page").trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> void sortBy(List<T> list, Comparator<T> c) {
        Collections.sort(list, c);
    }

    /** application/x-www-form-urlencoded and multipart/form-data bodies. */
    static class Forms {
        static class Part {
            String name, fileName;
            byte[] data;
        }

        static Map<String, String> urlEncoded(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) {
                return map;
            }
            try {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return map;
        }

        static List<Part> multipart(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return parts;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        part.name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    }
                }
                int dataEnd = next - 2;
                part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
                if (part.name != null) {
                    parts.add(part);
                }
                pos = next;
            }
            return parts;
        }

        static String attribute(String line, String name) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(name + "=")) {
                    return piece.substring(name.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
