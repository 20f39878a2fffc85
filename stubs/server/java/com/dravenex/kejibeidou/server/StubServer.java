/*
 * The backend stand-in: a small HTTP server (JDK com.sun.net.httpserver + Gson) that answers the endpoints the
 * app calls, in the app's convention (a JSON object with "success", "msg" and the data at its root). It keeps
 * its data in memory, seeded from the JSON files in seed/, and really does the work: sign-up stores a user,
 * login checks the password, lists page what is stored, uploads are kept and served back under /files/, as are
 * the seeded files of seed/files/ (the default head picture of every user, DEFAULT_HEAD, and the news attachments).
 * Codes it would send by SMS are printed on its console ("[sms] <mobile>: <code>") and sent nowhere.
 * Start: StubServer.main(port), or StubServer.start(0) from a test.
 */
package com.dravenex.kejibeidou.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** One group of endpoints: it registers its routes on the server. */
    public interface Routes {
        void register(StubServer server);
    }

    /** Answers one request with a JSON object ("success" true is added when the object has none). */
    public interface Handler {
        JsonObject handle(Req req);
    }

    /**
     * Thrown by a handler to refuse a request: the answer is success false with this message, and with the
     * errorType the app tells some refusals apart by (e.g. -1: the item was deleted).
     */
    public static class Refusal extends RuntimeException {
        final Integer errorType;

        public Refusal(String msg) {
            this(msg, null);
        }

        public Refusal(String msg, Integer errorType) {
            super(msg);
            this.errorType = errorType;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The head picture of a user who has set none. */
    public static final String DEFAULT_HEAD = "http://www.server.example/files/head.png";
    /** The served files by name: uploads (numbered) and the seeded files. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Mobile number -> the last SMS code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /**
     * The stored records by table name, shared by all routes; e.g. "users" (code, loginName, mobile, password,
     * name, graphicUrl and their profile keys) and "enterprises" (id, name, head, state, applyState, and the user
     * codes in "members" and "admins").
     */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (String name : new String[] {"head.png", "sample.jpg", "report.pdf"}) {
            files.put(name, Req.readAll(StubServer.class.getResourceAsStream("/seed/files/" + name)));
        }
        for (Routes r : new Routes[] {new AuthRoutes(), new MeRoutes(), new FeedRoutes(), new ContentRoutes(),
                new PublishRoutes(), new DemandRoutes(), new EnterpriseRoutes(), new ChatRoutes()}) {
            r.register(this);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** A new id, unique in this server. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    public synchronized String storeFile(byte[] data) {
        String name = newId();
        files.put(name, data);
        return url() + "/files/" + name;
    }

    /** The records of a table (created empty when first named). */
    public List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** Adds the records of a seed file (seed/NAME.json on the class path: table name -> array of records). */
    public void seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json");
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement record : e.getValue().getAsJsonArray()) {
                table(e.getKey()).add(record.getAsJsonObject());
            }
        }
    }

    public JsonObject findUser(String key, String value) {
        return find(table("users"), key, value);
    }

    /** The first record of list whose key holds value. */
    public static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The value of key as a string, or null when it is missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The behaviour record (like, collection, follow, interest) of the user towards the item, of the type when given. */
    public JsonObject behaviour(String table, String code, String userCode, Integer relatedType) {
        for (JsonObject b : table(table)) {
            if (String.valueOf(code).equals(str(b, "code")) && String.valueOf(userCode).equals(str(b, "userCode"))
                    && (relatedType == null || (b.has("relatedType") && b.get("relatedType").getAsInt() == relatedType))) {
                return b;
            }
        }
        return null;
    }

    /** A page of rows: {"results": [...], "totalRecord": n}, for 1-based pageNo (default 1) and pageSize (default 10). */
    public JsonObject page(List<JsonObject> rows, Req req) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        JsonArray results = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            results.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("results", results);
        page.addProperty("totalRecord", rows.size());
        return page;
    }

    /** A success answer with one data key. */
    public static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "操作成功");
        o.add(key, value);
        return o;
    }

    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/files/")) {
            synchronized (this) {
                body = files.getOrDefault(path.substring("/files/".length()), new byte[0]);
            }
            type = "application/octet-stream";
        } else {
            Handler handler = routes.get(path.replaceAll("/+", "/").replaceAll("/$", ""));
            JsonObject answer;
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                System.out.println("[stub] no route for " + path);
                return;
            }
            try {
                Req req = new Req(this, exchange);
                synchronized (this) {
                    answer = handler.handle(req);
                }
                if (!answer.has("success")) {
                    answer.addProperty("success", true);
                }
            } catch (Refusal e) {
                answer = new JsonObject();
                answer.addProperty("success", false);
                answer.addProperty("msg", e.getMessage());
                if (e.errorType != null) {
                    answer.addProperty("errorType", e.errorType);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its query, JSON or form body, uploaded files and server session (cookie SID). */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        public final JsonObject session;
        private final StubServer server;

        Req(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/json") && !text.trim().isEmpty()) {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
            String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
            String sid = cookie.contains("SID=") ? cookie.replaceAll(".*SID=([^;]*).*", "$1") : null;
            if (sid == null || !server.sessions.containsKey(sid)) {
                sid = UUID.randomUUID().toString();
                server.sessions.put(sid, new JsonObject());
                exchange.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
            }
            session = server.sessions.get(sid);
        }

        /** A parameter from the query, the JSON body or the form, as text (null when absent). */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement e = json.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String require(String name, String refusal) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal(refusal);
            }
            return value.trim();
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The signed-in user: the one of this session, else the one named by userCode. */
        public JsonObject user() {
            String code = session.has("userCode") ? session.get("userCode").getAsString() : param("userCode");
            JsonObject user = code == null ? null : server.findUser("code", code);
            if (user == null) {
                throw new Refusal("请先登录");
            }
            return user;
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
