// Stand-in for the OmiVoyage app's backend (not the real service), written for running and testing
// the app here. One JDK HttpServer on 127.0.0.1 serves the app's REST API at its root (every reply is
// HTTP 200 with {"statusCode", "message", "data"}), uploaded photos under photos/, and stand-ins for
// the LinkedIn and WeChat APIs under linkedin/ and wechat/. State lives in memory (see Store).
//
// In-process:  BackendServer server = BackendServer.start(0); server.url(); server.store(); server.stop();
// Standalone:  java -cp <classes>:<resources>:gson.jar -Domivoyage.backend.port=8080 backend.BackendServer
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final SocialStandIns social = new SocialStandIns();
    private final List<Route> routes = new ArrayList<Route>();

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.store = new Store(Places.load());
        registerRoutes();
    }

    /** Starts a fresh server (empty state) on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "omivoyage-backend");
                t.setDaemon(true);
                return t;
            }
        });
        final BackendServer server = new BackendServer(http, executor);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:<port>/", the value for the system property omivoyage.server. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's in-memory state, with read-only accessors for tests. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("omivoyage.backend.port", "8080"));
        BackendServer server = start(port);
        System.out.println("[backend] OmiVoyage backend stand-in listening on " + server.url()
                + " (LinkedIn at " + server.url() + "linkedin/, WeChat at " + server.url() + "wechat/)");
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------------------ routing

    /** What a route handler sees of one call. */
    final class Call {
        final HttpExchange exchange;
        final long[] params;
        final byte[] body;
        final String baseUrl;
        String message = "OK";
        private long user = -1;

        Call(HttpExchange exchange, long[] params, byte[] body, String baseUrl) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        String token() {
            return exchange.getRequestHeaders().getFirst("token");
        }

        /** The caller, from the "token" header; a missing or unknown token is TOKEN_ERROR. */
        long me() {
            if (user < 0) user = store.requireUser(token());
            return user;
        }

        /** The JSON body as an object, or null when empty or JSON null. */
        JsonObject json() {
            if (body.length == 0) return null;
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonNull()) return null;
                if (!e.isJsonObject()) throw new Store.ApiError(Store.CRUD_ERROR, "The body must be a JSON object");
                return e.getAsJsonObject();
            } catch (JsonSyntaxException ex) {
                throw new Store.ApiError(Store.CRUD_ERROR, "Malformed JSON body");
            }
        }

        /** The multipart part with that name (else the first file part): {contentType, bytes}. */
        Object[] part(String name) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object[]> parts = multipart(type, body);
            Object[] p = parts.get(name);
            if (p == null && !parts.isEmpty()) p = parts.values().iterator().next();
            if (p == null) throw new Store.ApiError(Store.CRUD_ERROR, "Expected a multipart body with a part named " + name);
            return p;
        }
    }

    interface Handler {
        JsonElement handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** Path parameters ("{..}" segments, all numeric) when the path matches, else null. */
        long[] match(String[] path) {
            if (path.length != segments.length) return null;
            List<Long> values = new ArrayList<Long>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    if (!path[i].matches("-?\\d{1,18}")) return null;
                    values.add(Long.parseLong(path[i]));
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            long[] out = new long[values.size()];
            for (int i = 0; i < out.length; i++) out[i] = values.get(i);
            return out;
        }
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private static JsonElement none() {
        return null;
    }

    private void registerRoutes() {
        final Store s = store;
        // Sign-in and stats: no token.
        on("GET", "stats", c -> s.stats());
        for (final String provider : new String[]{"google", "facebook", "vk", "linkedin", "wchat"}) {
            on("POST", "user/login/" + provider, c -> s.signIn(provider, c.json()));
        }
        // Profile. Literal segments are registered before user/{userId}; path parameters are numeric.
        on("GET", "user/badges", c -> s.badges(c.me()));
        on("POST", "user/logout", c -> {
            s.logout(c.token());
            return none();
        });
        on("POST", "user/edit", c -> {
            s.editProfile(c.me(), c.json());
            return none();
        });
        on("POST", "user/edit/photo", c -> {
            long me = c.me();
            Object[] part = c.part("picture");
            JsonObject o = new JsonObject();
            o.addProperty("picture", s.setPhoto(me, (byte[]) part[1], (String) part[0], c.baseUrl));
            return o;
        });
        on("GET", "user/comments/{userId}/{start}/{count}", c -> s.comments(c.me(), c.params[0], c.params[1], c.params[2]));
        on("POST", "user/comment", c -> {
            s.postComment(c.me(), c.json());
            return none();
        });
        on("GET", "user/{userId}", c -> s.profile(c.me(), c.params[0]));
        on("POST", "push", c -> {
            s.pushToken(c.me(), c.json());
            return none();
        });
        // Confirmations. The email calls carry no token.
        on("POST", "user/confirm/phone/request", c -> s.requestPhoneCode(c.me()));
        on("POST", "user/confirm/phone/{value}", c -> {
            s.confirmPhone(c.me(), c.params[0]);
            c.message = "Phone confirmed";
            return none();
        });
        on("POST", "user/confirm/passport/request", c -> {
            long me = c.me();
            s.passport(me, (byte[]) c.part("picture")[1]);
            return none();
        });
        on("POST", "user/confirm/email/request", c -> {
            c.message = "Confirmation code sent to " + s.requestEmailCode(c.json());
            return none();
        });
        on("POST", "user/confirm/email", c -> {
            s.confirmEmail(c.json());
            c.message = "Email confirmed";
            return none();
        });
        // Trips.
        on("POST", "trip/feed/{start}/{count}", c -> {
            long me = c.me();
            return s.feed(me, c.json(), c.params[0], c.params[1]);
        });
        on("GET", "trip/feed/{start}/{count}", c -> s.myTrips(c.me(), c.params[0], c.params[1]));
        on("POST", "trip/place/search", c -> {
            c.me();
            return s.searchCities(c.json());
        });
        on("POST", "trip/place/country/search", c -> {
            c.me();
            return s.searchCountries(c.json());
        });
        on("POST", "trip/add", c -> {
            long me = c.me();
            return s.addTrip(me, c.json());
        });
        on("GET", "trip/details/{tripId}", c -> s.tripDetails(c.me(), c.params[0]));
        on("DELETE", "trip/{tripId}", c -> {
            s.deleteTrip(c.me(), c.params[0]);
            return none();
        });
        // Requests.
        on("GET", "trip/request/list/{start}/{count}", c -> s.myRequests(c.me(), c.params[0], c.params[1]));
        on("GET", "trip/request/list/{tripId}", c -> s.tripRequests(c.me(), c.params[0]));
        on("POST", "trip/request/status", c -> {
            long me = c.me();
            s.changeRequestStatus(me, c.json());
            return none();
        });
        on("POST", "trip/request/{tripId}", c -> s.makeRequest(c.me(), c.params[0]));
        // Chats.
        on("GET", "trip/chat/list/{start}/{count}", c -> s.chatList(c.me(), c.params[0], c.params[1]));
        on("GET", "trip/chat/details/{chatId}", c -> s.chatDetails(c.me(), c.params[0]));
        on("POST", "trip/chat/details/{chatId}/location", c -> {
            long me = c.me();
            s.shareLocation(me, c.params[0], c.json());
            return none();
        });
        on("GET", "trip/chat/{chatId}/messages/{start}/{count}", c -> s.messages(c.me(), c.params[0], c.params[1], c.params[2]));
        on("POST", "trip/chat/update", c -> {
            long me = c.me();
            return s.newerMessages(me, c.json());
        });
        on("POST", "trip/chat/read", c -> {
            long me = c.me();
            s.markRead(me, c.json());
            return none();
        });
        on("POST", "trip/chat/message", c -> {
            long me = c.me();
            return s.sendMessage(me, c.json());
        });
        on("POST", "trip/chat/suggest", c -> {
            long me = c.me();
            s.suggestPrice(me, c.json());
            return none();
        });
        // Agreement and meeting.
        on("POST", "trip/agreement/approve", c -> {
            long me = c.me();
            c.message = s.approve(me, c.json());
            return none();
        });
        on("GET", "trip/agreement/approve/code/{chatId}", c -> s.meetingCode(c.me(), c.params[0]));
        on("POST", "trip/agreement/paid", c -> {
            long me = c.me();
            s.pay(me, c.json());
            return none();
        });
        on("POST", "meeting", c -> {
            long me = c.me();
            s.position(me, c.json());
            return none();
        });
        on("GET", "meeting/{chatId}", c -> s.otherPosition(c.me(), c.params[0]));
    }

    // ------------------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String baseUrl = host == null || host.isEmpty() ? url() : "http://" + host + "/";

            if (path.startsWith("linkedin/") || path.startsWith("wechat/")) {
                handleSocial(ex, method, path, body, baseUrl);
                return;
            }
            if (method.equals("GET") && path.startsWith("photos/")) {
                Store.Photo photo = store.photo(path.substring("photos/".length()));
                if (photo == null) sendJson(ex, 404, message(404, "Photo not found"));
                else send(ex, 200, photo.contentType, photo.bytes);
                return;
            }
            String[] segments = path.split("/");
            boolean pathKnown = false;
            for (Route r : routes) {
                long[] params = r.match(segments);
                if (params == null) continue;
                pathKnown = true;
                if (!r.method.equals(method)) continue;
                Call call = new Call(ex, params, body, baseUrl);
                JsonObject reply;
                try {
                    JsonElement data = r.handler.handle(call);
                    reply = message(Store.OK, call.message);
                    if (data != null) reply.add("data", data);
                } catch (Store.ApiError e) {
                    reply = message(e.code, e.getMessage());
                }
                sendJson(ex, 200, reply);
                return;
            }
            sendJson(ex, pathKnown ? 405 : 404, message(pathKnown ? 405 : 404,
                    (pathKnown ? "Method not allowed: " : "Not found: ") + method + " /" + path));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 200, message(Store.CRUD_ERROR, "Internal error: " + e));
        } finally {
            ex.close();
        }
    }

    private void handleSocial(HttpExchange ex, String method, String path, byte[] body, String baseUrl) throws IOException {
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        SocialStandIns.Reply reply = null;
        if (method.equals("POST") && path.equals("linkedin/oauth/v2/accessToken")) {
            Map<String, String> form = parseQuery(new String(body, StandardCharsets.UTF_8));
            form.putAll(query);
            reply = social.linkedInAccessToken(form);
        } else if (method.equals("GET") && path.equals("linkedin/v2/me")) {
            reply = social.linkedInMe(auth, baseUrl);
        } else if (method.equals("GET") && path.equals("linkedin/v2/emailAddress")) {
            reply = social.linkedInEmail(auth);
        } else if (method.equals("GET") && path.equals("wechat/sns/oauth2/access_token")) {
            reply = new SocialStandIns.Reply(200, social.weChatAccessToken(query));
        } else if (method.equals("GET") && path.equals("wechat/sns/userinfo")) {
            reply = new SocialStandIns.Reply(200, social.weChatUserInfo(query, baseUrl));
        } else if (method.equals("GET") && (path.startsWith("linkedin/media/") || path.startsWith("wechat/headimg/"))) {
            send(ex, 200, "image/png", avatarPng(path));
            return;
        }
        if (reply == null) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "not_found");
            o.addProperty("message", "Not found: " + method + " /" + path);
            sendJson(ex, 404, o);
        } else {
            sendJson(ex, reply.status, reply.body);
        }
    }

    // ------------------------------------------------------------------------------ helpers

    private static JsonObject message(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message == null ? "" : message);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    /** multipart/form-data parts by name: {contentType (String), bytes (byte[])}. */
    static Map<String, Object[]> multipart(String contentType, byte[] body) {
        Map<String, Object[]> parts = new LinkedHashMap<String, Object[]>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return parts;
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    int i = lower.indexOf(" name=\"");
                    if (i < 0) i = lower.indexOf(";name=\"");
                    if (i >= 0) name = line.substring(i + 7, line.indexOf('"', i + 7));
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            byte[] content = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (name != null && !parts.containsKey(name)) parts.put(name, new Object[]{type, content});
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG whose colour is derived from the path, as a provider's avatar. */
    static byte[] avatarPng(String seed) throws IOException {
        String h = SocialStandIns.hex(seed);
        int r = Integer.parseInt(h.substring(0, 2), 16), g = Integer.parseInt(h.substring(2, 4), 16),
                b = Integer.parseInt(h.substring(4, 6), 16);
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, size);
        writeInt(ihdr, size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
