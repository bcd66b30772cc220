/*
 * Stand-in for the app's back end (not available): a small HTTP server on loopback (JDK
 * com.sun.net.httpserver) that answers only the endpoints the app's request classes call, computing
 * every answer from the data it is given (accounts, the catalogue of books with their copies, loans,
 * reserves). The app reaches it through the setting its code reads: ApiConfig.baseUrl (and a
 * DrmServer's baseUrl) set to url(). The licence server's part (/drm/assets, /drm/apk, /lcp) always
 * refuses (403). The cloud store of the reading-data syncs (Parse-style: GET /classes/<class>?where=
 * &skip=&limit=, POST /batch) is reached through AppContext.endpoint set to url(). Requests to the hosts the code
 * names (api.example, service.ebook.example ...) reach it through BaseHttpRequest.fixedHostsUrl set to url(): the
 * subjects and a user's subscriptions, the AI search, similar books, recommendations and prompts (a plain match over
 * the books' title, author, theme and series, among the libraries asked, adult books only when asked), a book's
 * copies, the web modules' update check and pull, reading records, removing books from a subscription's collection,
 * archiving. The zero-trust sign-in calls (/zero_trust, /zeroService) refuse (403), as the licence paths do.
 * Start: `new BackendServer(data).start()`, or `java ... backend.BackendServer data.json`.
 *
 * A book's page (GET .../assets/{id or uuid}) lists its copies with how many are free (copies minus loans).
 * Data (JSON object): {"accounts":[{"account","password","userId","serialId","domainId"}],
 *   "assets":[{"id", "copies", ... any Asset fields}], "loans":[{"userId","assetId"}],
 *   "reserves":[{"userId","assetId"}], "loanDays": n,
 *   "classes":{"<class>":[{"objectId", ... record fields}]},
 *   "subjects":[{"subjectId","title","banners","subscriptions":[{"packageId","title","days","price","price_org"}]}],
 *   "subscriptions":[{"userId","subjectId","packageId","startDate","expiredDate","autoSubscribe"}],
 *   "subCollections":[{"userId","assetId"}], "readingRecords":[{"vendor","serialId","amount"}],
 *   "versions":[{"module","platform","version","files":{"<name>":"<text>"}}]}
 * A book's AI fields: "owners" (library codes holding it), "theme", "seriesID", "author", "adult", "subjects".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    public final JsonObject data;
    /** Every request as "METHOD path?query", in order. */
    public final List<String> requests = new ArrayList<>();
    /** Reports the app sent (POST .../log/asset/{code}): code -> bodies. */
    public final Map<String, List<String>> reports = new LinkedHashMap<>();
    /** Registered devices per DRM domain. */
    public final Map<String, List<String>> devices = new LinkedHashMap<>();
    /** Update tokens handed out by the update check: token -> deviceId. */
    private final Map<String, String> updateTokens = new LinkedHashMap<>();
    private HttpServer server;

    public BackendServer(JsonObject data) {
        this.data = data;
        for (String k : new String[] {"accounts", "assets", "loans", "reserves", "collections", "subjects", "subscriptions", "subCollections", "readingRecords", "versions"}) {
            if (!data.has(k)) data.add(k, new JsonArray());
        }
    }

    public BackendServer(File dataFile) throws IOException {
        this(JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The base URL to set as ApiConfig.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        synchronized (this) {
            requests.add(method + " " + ex.getRequestURI());
            String[] p = path.replaceFirst("^/ralrelix/v3", "").split("/");
            try {
                if (path.startsWith("/drm/assets/") || path.startsWith("/drm/apk/") || path.startsWith("/lcp/")) {
                    reply(ex, 403, message(403, "licence refused"));
                } else if (path.startsWith("/zero_trust/") || path.startsWith("/zeroService/")) {
                    reply(ex, 403, message(403, "sign-in refused"));
                } else if (path.equals("/liff/subject/all")) {
                    reply(ex, 200, subjects());
                } else if (path.startsWith("/search/ai/") || path.equals("/doserver/book/copies")) {
                    ai(ex, p[p.length - 1], obj(body));
                } else if (path.equals("/upgrade/check") || path.equals("/upgrade/pull")) {
                    upgrade(ex, p[2], obj(body), ex.getRequestHeaders().getFirst("Authorization"));
                } else if (path.equals("/reading_record/user")) {
                    readingRecords(ex, obj(body));
                } else if (path.equals("/subscription/subject/user")) {
                    userSubjects(ex, obj(body));
                } else if (path.equals("/subscription/collections/del") && method.equals("PUT")) {
                    removeFromCollection(ex, obj(body));
                } else if (path.equals("/ralrelix/v3/archive_book")) {
                    archive(ex, obj(body));
                } else if (path.startsWith("/drm/domains/") && p.length >= 5 && p[4].equals("devices")) {
                    devices(ex, method, URLDecoder.decode(p[3], "UTF-8"), p.length > 5 ? URLDecoder.decode(p[5], "UTF-8") : null, body);
                } else if (path.endsWith("/signin")) {
                    signIn(ex, body);
                } else if (path.endsWith("/assets-using-list") || path.endsWith("/assets-using-page")) {
                    using(ex, q, path.endsWith("page"));
                } else if (p.length == 3 && p[1].equals("assets") && method.equals("GET")) {
                    assetPage(ex, p[2]);
                } else if (p.length == 4 && p[1].equals("assets") && method.equals("POST")) {
                    assetAction(ex, p[2], p[3], obj(body));
                } else if (path.equals("/ralrelix/v3/reserves")) {
                    reply(ex, 200, reservesOf(q.get("userId"), true));
                } else if (path.equals("/ralrelix/v3/collections")) {
                    JsonElement c = JsonParser.parseString(body); // the shelf sends its batch as an array
                    if (c.isJsonArray()) data.getAsJsonArray("collections").addAll(c.getAsJsonArray()); else data.getAsJsonArray("collections").add(c);
                    JsonObject r = new JsonObject();
                    r.addProperty("result", true);
                    r.addProperty("userMessage", "collections: " + data.getAsJsonArray("collections").size());
                    reply(ex, 200, r);
                } else if (p.length >= 3 && p[1].equals("classes") && method.equals("GET")) {
                    findRecords(ex, p[2], q);
                } else if (path.equals("/batch") && method.equals("POST")) {
                    batch(ex, obj(body));
                } else if (path.startsWith("/ralrelix/v3/log/asset/")) {
                    reports.computeIfAbsent(p[p.length - 1], k -> new ArrayList<>()).add(body);
                    reply(ex, 200, message(200, "logged " + reports.get(p[p.length - 1]).size()));
                } else {
                    reply(ex, 404, message(404, "no such endpoint: " + path));
                }
            } catch (RuntimeException e) {
                reply(ex, 400, message(400, String.valueOf(e)));
            }
        }
    }

    private void signIn(HttpExchange ex, String body) throws IOException {
        JsonObject in = obj(body);
        JsonObject acc = account("account", str(in, "account"));
        if (acc == null || !str(acc, "password").equals(str(in, "password"))) {
            reply(ex, 401, message(401, "wrong account or password"));
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(acc, "userId"));
        r.addProperty("serialId", str(acc, "serialId"));
        r.addProperty("userMessage", "");
        reply(ex, 200, r);
    }

    /** The user's loans (assets whose copy they hold) and reserves, whole or one page. */
    private void using(HttpExchange ex, Map<String, String> q, boolean page) throws IOException {
        JsonObject acc = account("serialId", q.get("serialId"));
        if (acc == null) {
            reply(ex, 401, message(401, "unknown serialId"));
            return;
        }
        String userId = str(acc, "userId");
        JsonArray assets = new JsonArray();
        for (JsonElement l : data.getAsJsonArray("loans")) {
            if (userId.equals(str(l.getAsJsonObject(), "userId"))) assets.add(loanView(l.getAsJsonObject()));
        }
        JsonObject vo = new JsonObject();
        if (page) {
            int off = Integer.parseInt(q.getOrDefault("offset", "0"));
            int lim = Integer.parseInt(q.getOrDefault("limit", "100"));
            JsonArray slice = new JsonArray();
            for (int i = off; i < Math.min(assets.size(), off + lim); i++) slice.add(assets.get(i));
            vo.add("assets", slice);
            vo.addProperty("count", assets.size());
            vo.add("reserves", reservesOf(userId, false));
            reply(ex, 200, vo);
        } else {
            vo.add("assets", assets);
            vo.add("reserves", reservesOf(userId, false));
            vo.addProperty("totalCount", assets.size());
            vo.addProperty("responseCode", 200);
            JsonArray all = new JsonArray();
            all.add(vo);
            reply(ex, 200, all);
        }
    }

    /** reserve / lend / return of one asset for body.userId. */
    private void assetAction(HttpExchange ex, String assetId, String action, JsonObject in) throws IOException {
        JsonObject asset = asset(assetId);
        String userId = str(in, "userId");
        if (asset == null) {
            reply(ex, 404, message(404, "no such asset: " + assetId));
            return;
        }
        if (account("userId", userId) == null) {
            reply(ex, 401, message(401, "unknown user"));
            return;
        }
        JsonArray loans = data.getAsJsonArray("loans");
        JsonArray reserves = data.getAsJsonArray("reserves");
        int held = 0;
        JsonObject mine = null;
        for (JsonElement l : loans) {
            if (assetId.equals(str(l.getAsJsonObject(), "assetId"))) {
                held++;
                if (userId.equals(str(l.getAsJsonObject(), "userId"))) mine = l.getAsJsonObject();
            }
        }
        int copies = asset.has("copies") ? asset.get("copies").getAsInt() : 1;
        switch (action) {
            case "lend":
                if (mine != null) { reply(ex, 409, message(409, "already lent")); return; }
                if (held >= copies) { reply(ex, 409, message(409, "no copy free (" + held + "/" + copies + ")")); return; }
                JsonObject loan = new JsonObject();
                loan.addProperty("userId", userId);
                loan.addProperty("assetId", assetId);
                loan.addProperty("startDate", System.currentTimeMillis());
                loans.add(loan);
                JsonObject r = message(200, "lent");
                r.addProperty("expireDate", loanView(loan).get("expireDate").getAsLong());
                reply(ex, 200, r);
                return;
            case "return":
                if (mine == null) { reply(ex, 409, message(409, "not lent")); return; }
                loans.remove(mine);
                reply(ex, 200, message(200, "returned"));
                return;
            case "reserve":
                for (JsonElement e : reserves) {
                    if (assetId.equals(str(e.getAsJsonObject(), "assetId")) && userId.equals(str(e.getAsJsonObject(), "userId"))) {
                        reply(ex, 409, message(409, "already reserved"));
                        return;
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("userId", userId);
                res.addProperty("assetId", assetId);
                res.addProperty("email", str(in, "email"));
                res.addProperty("reserveDate", System.currentTimeMillis());
                reserves.add(res);
                reply(ex, 200, message(200, "reserved, queue " + reserves.size()));
                return;
            default:
                reply(ex, 404, message(404, "no such action: " + action));
        }
    }

    /** One book's page (GET .../assets/{id or uuid}): its fields, its copies as a list with how many are free and waiting. */
    private void assetPage(HttpExchange ex, String id) throws IOException {
        JsonObject asset = asset(id);
        for (JsonElement e : data.getAsJsonArray("assets")) {
            if (asset == null && id.equals(str(e.getAsJsonObject(), "uuid"))) asset = e.getAsJsonObject();
        }
        if (asset == null) {
            reply(ex, 404, message(404, "no such asset: " + id));
            return;
        }
        String assetId = str(asset, "id");
        int held = 0, waiting = 0;
        for (JsonElement l : data.getAsJsonArray("loans")) if (assetId.equals(str(l.getAsJsonObject(), "assetId"))) held++;
        for (JsonElement r : data.getAsJsonArray("reserves")) if (assetId.equals(str(r.getAsJsonObject(), "assetId"))) waiting++;
        int copies = asset.has("copies") ? asset.get("copies").getAsInt() : 1;
        JsonObject copy = new JsonObject();
        copy.addProperty("copy", String.valueOf(copies));
        copy.addProperty("available", String.valueOf(Math.max(0, copies - held)));
        copy.addProperty("waiting", String.valueOf(waiting));
        JsonArray list = new JsonArray();
        list.add(copy);
        JsonObject page = asset.deepCopy();
        page.add("copies", list);
        reply(ex, 200, page);
    }

    /** The stored records of one class of the cloud store. */
    private JsonArray records(String className) {
        if (!data.has("classes")) data.add("classes", new JsonObject());
        JsonObject classes = data.getAsJsonObject("classes");
        if (!classes.has(className)) classes.add(className, new JsonArray());
        return classes.getAsJsonArray(className);
    }

    /** The records of a class whose fields equal every field of "where", from skip, at most limit. */
    private void findRecords(HttpExchange ex, String className, Map<String, String> q) throws IOException {
        JsonObject where = q.containsKey("where") ? JsonParser.parseString(q.get("where")).getAsJsonObject() : new JsonObject();
        int skip = Integer.parseInt(q.getOrDefault("skip", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "100"));
        JsonArray results = new JsonArray();
        int matched = 0;
        for (JsonElement e : records(className)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                match &= w.getValue().equals(e.getAsJsonObject().get(w.getKey()));
            }
            if (match && matched++ >= skip && results.size() < limit) results.add(e);
        }
        JsonObject r = new JsonObject();
        r.add("results", results);
        reply(ex, 200, r);
    }

    /** {"requests":[{"method","path","body"}]}: POST /classes/<class> creates, PUT /classes/<class>/<id> updates; one result each. */
    private void batch(HttpExchange ex, JsonObject in) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : in.getAsJsonArray("requests")) {
            JsonObject req = e.getAsJsonObject();
            String[] path = str(req, "path").split("/");
            JsonObject body = req.has("body") ? req.getAsJsonObject("body") : new JsonObject();
            String now = java.time.Instant.now().toString();
            JsonObject success = new JsonObject();
            JsonObject result = new JsonObject();
            if (path.length == 3 && path[1].equals("classes") && str(req, "method").equals("POST")) {
                JsonArray records = records(path[2]);
                JsonObject record = body.deepCopy();
                record.addProperty("objectId", path[2] + "-" + (records.size() + 1));
                record.addProperty("createdAt", now);
                records.add(record);
                success.addProperty("objectId", str(record, "objectId"));
                success.addProperty("createdAt", now);
            } else if (path.length == 4 && path[1].equals("classes") && str(req, "method").equals("PUT")) {
                JsonObject record = null;
                for (JsonElement r : records(path[2])) {
                    if (path[3].equals(str(r.getAsJsonObject(), "objectId"))) record = r.getAsJsonObject();
                }
                if (record == null) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", 101);
                    error.addProperty("error", "object not found for update");
                    result.add("error", error);
                    out.add(result);
                    continue;
                }
                for (Map.Entry<String, JsonElement> f : body.entrySet()) record.add(f.getKey(), f.getValue());
                record.addProperty("updatedAt", now);
                success.addProperty("updatedAt", now);
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("code", 400);
                error.addProperty("error", "bad request: " + str(req, "method") + " " + str(req, "path"));
                result.add("error", error);
                out.add(result);
                continue;
            }
            result.add("success", success);
            out.add(result);
        }
        reply(ex, 200, out);
    }

    /** The subjects, each with how many books name it. */
    private JsonArray subjects() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            JsonObject subject = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement a : data.getAsJsonArray("assets")) {
                if (!a.getAsJsonObject().has("subjects")) continue;
                for (JsonElement s : a.getAsJsonObject().getAsJsonArray("subjects")) {
                    if (str(subject, "subjectId").equals(str(s.getAsJsonObject(), "subjectId"))) count++;
                }
            }
            subject.addProperty("totalCount", count);
            out.add(subject);
        }
        return out;
    }

    /** A user's subscriptions, each with its package's title and days and its subject's banners. */
    private void userSubjects(HttpExchange ex, JsonObject in) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (!str(sub, "userId").equals(str(in, "userId"))) continue;
            JsonObject bean = sub.deepCopy();
            for (JsonElement s : subjects()) {
                if (!str(s.getAsJsonObject(), "subjectId").equals(str(sub, "subjectId"))) continue;
                bean.add("banners", s.getAsJsonObject().get("banners"));
                for (JsonElement pkg : s.getAsJsonObject().getAsJsonArray("subscriptions")) {
                    if (str(pkg.getAsJsonObject(), "packageId").equals(str(sub, "packageId"))) {
                        bean.add("title", pkg.getAsJsonObject().get("title"));
                        bean.add("days", pkg.getAsJsonObject().get("days"));
                    }
                }
            }
            result.add(bean);
        }
        JsonObject r = new JsonObject();
        r.add("result", result);
        r.add("ts", in.get("ts"));
        reply(ex, 200, r);
    }

    /** Removes the books (brns) from the user's subscription collection; success only if each was in it. */
    private void removeFromCollection(HttpExchange ex, JsonObject in) throws IOException {
        int removed = 0;
        JsonArray held = data.getAsJsonArray("subCollections");
        for (JsonElement brn : in.getAsJsonArray("brns")) {
            for (JsonElement e : held) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "userId").equals(str(in, "userId")) && str(c, "assetId").equals(brn.getAsString())) {
                    held.remove(c);
                    removed++;
                    break;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", String.valueOf(removed == in.getAsJsonArray("brns").size()));
        JsonObject r = new JsonObject();
        r.add("result", result);
        r.add("ts", in.get("ts"));
        reply(ex, 200, r);
    }

    /** The account's books (brns) are archived: each must be a book here. */
    private void archive(HttpExchange ex, JsonObject in) throws IOException {
        JsonObject acc = account("account", str(in, "account"));
        JsonObject r = message(acc == null ? 401 : 200, acc == null ? "unknown account" : "archived");
        for (JsonElement brn : in.getAsJsonArray("brns")) {
            if (asset(brn.getAsString()) == null) r = message(404, "no such asset: " + brn.getAsString());
        }
        r.addProperty("result", r.get("code").getAsInt() == 200);
        if (r.get("result").getAsBoolean()) {
            if (!data.has("archives")) data.add("archives", new JsonArray());
            for (JsonElement brn : in.getAsJsonArray("brns")) {
                JsonObject a = new JsonObject();
                a.addProperty("userId", str(acc, "userId"));
                a.addProperty("assetId", brn.getAsString());
                data.getAsJsonArray("archives").add(a);
            }
        }
        reply(ex, r.get("code").getAsInt(), r);
    }

    /** The reading records whose library and serial id make up one of the query ids. */
    private void readingRecords(HttpExchange ex, JsonObject in) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("readingRecords")) {
            JsonObject rec = e.getAsJsonObject();
            for (JsonElement id : in.getAsJsonArray("queryIds")) {
                if (id.getAsString().startsWith(str(rec, "vendor")) && id.getAsString().endsWith(str(rec, "serialId"))) {
                    JsonObject bean = new JsonObject();
                    bean.add("vendor", rec.get("vendor"));
                    bean.add("amount", rec.get("amount"));
                    result.add(bean);
                    break;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("result", result);
        reply(ex, 200, r);
    }

    /** check: each module's version per platform and a token for the pull; pull: that module's files as a zip, with its MD5. */
    private void upgrade(HttpExchange ex, String step, JsonObject in, String auth) throws IOException {
        if (step.equals("check")) {
            JsonObject result = new JsonObject();
            result.addProperty("enable", true);
            for (JsonElement e : data.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (!result.has(str(v, "module"))) result.add(str(v, "module"), new JsonObject());
                result.getAsJsonObject(str(v, "module")).add(str(v, "platform"), v.get("version"));
            }
            String token = java.util.UUID.randomUUID().toString();
            updateTokens.put(token, str(in, "deviceId"));
            JsonObject r = new JsonObject();
            r.addProperty("success", true);
            r.addProperty("accessToken", token);
            r.addProperty("expireDate", System.currentTimeMillis() / 1000 + 3600);
            r.add("result", result);
            reply(ex, 200, r);
            return;
        }
        if (auth == null || !str(in, "deviceId").equals(updateTokens.get(auth.replaceFirst("^Bearer ", "")))) {
            reply(ex, 401, message(401, "no update token for this device"));
            return;
        }
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "module").equals(str(in, "module")) && str(v, "platform").equals(str(in, "platform")) && str(v, "version").equals(str(in, "version"))) {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                    for (Map.Entry<String, JsonElement> f : v.getAsJsonObject("files").entrySet()) {
                        out.putNextEntry(new java.util.zip.ZipEntry(str(v, "module") + "/" + f.getKey()));
                        out.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                try {
                    byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(zip.toByteArray());
                    ex.getResponseHeaders().add("checksum", java.util.Base64.getEncoder().encodeToString(md5));
                } catch (java.security.NoSuchAlgorithmException impossible) {
                    throw new IllegalStateException(impossible);
                }
                send(ex, 200, zip.toByteArray(), "application/zip");
                return;
            }
        }
        reply(ex, 404, message(404, "no version " + str(in, "version") + " of module '" + str(in, "module") + "' for platform '" + str(in, "platform") + "'"));
    }

    /** The AI calls, a plain match over the books held by the libraries asked: search, similar, recommends, keywords, copies. */
    private void ai(HttpExchange ex, String call, JsonObject in) throws IOException {
        boolean adult = in.has("is_adult") && in.get("is_adult").getAsBoolean();
        int limit = in.has("limit") ? in.get("limit").getAsInt() : 200;
        JsonArray owners = in.has("owner_code") ? in.getAsJsonArray("owner_code") : new JsonArray();
        JsonObject r = new JsonObject();
        if (call.equals("keywords")) {
            JsonArray prompts = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("assets")) {
                JsonElement theme = a.getAsJsonObject().get("theme");
                if (theme != null && !prompts.contains(theme)) prompts.add(theme);
            }
            r.add("prompts", prompts);
        } else if (call.equals("search")) {
            String keyword = str(in, "keyword").toLowerCase();
            JsonArray assets = aiMatches(owners, adult, limit, a -> (str(a, "title") + " " + str(a, "author")).toLowerCase().contains(keyword));
            r.add("assets", assets);
            r.addProperty("count", assets.size());
        } else if (call.equals("recommends")) {
            JsonArray vendors = new JsonArray(), signedIn = new JsonArray();
            for (JsonElement u : in.getAsJsonArray("user_datas")) {
                vendors.add(u.getAsJsonObject().get("vendor"));
                if (u.getAsJsonObject().has("userId")) signedIn.add(u.getAsJsonObject().get("vendor"));
            }
            int top = in.has("top") ? in.get("top").getAsInt() : 20;
            r.add("store_recommends", aiMatches(vendors, adult, limit, a -> true));
            r.add("top_topics", topics(aiMatches(vendors, adult, limit, a -> true), top));
            r.add("user_topics", topics(aiMatches(signedIn, adult, limit, a -> true), top));
        } else {
            // similar and copies name their book by id ("brn")
            JsonObject book = asset(str(in, "brn"));
            if (book == null) {
                reply(ex, 404, message(404, "no book named"));
                return;
            }
            if (call.equals("similar")) {
                String id = str(book, "id"), theme = str(book, "theme"), series = str(book, "seriesID");
                JsonArray assets = aiMatches(owners, adult, limit, a -> !id.equals(str(a, "id")) && !theme.isEmpty() && theme.equals(str(a, "theme")));
                r.add("assets", assets);
                r.addProperty("count", assets.size());
                r.add("serieBooks", aiMatches(owners, adult, limit, a -> !id.equals(str(a, "id")) && !series.isEmpty() && series.equals(str(a, "seriesID"))));
            } else {
                r = aiView(book);
                int held = 0;
                for (JsonElement l : data.getAsJsonArray("loans")) if (str(book, "id").equals(str(l.getAsJsonObject(), "assetId"))) held++;
                JsonArray copies = new JsonArray();
                for (JsonElement o : book.has("owners") ? book.getAsJsonArray("owners") : new JsonArray()) {
                    if (!owners.contains(o)) continue;
                    JsonObject copy = new JsonObject();
                    copy.add("vendor", o);
                    copy.addProperty("available", held < (book.has("copies") ? book.get("copies").getAsInt() : 1));
                    copies.add(copy);
                }
                r.add("copies", copies);
            }
        }
        reply(ex, 200, r);
    }

    /** The books held by one of the libraries (owners), adult ones only if asked, that pass the test, at most limit. */
    private JsonArray aiMatches(JsonArray libraries, boolean adult, int limit, java.util.function.Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            boolean held = false;
            for (JsonElement o : a.has("owners") ? a.getAsJsonArray("owners") : new JsonArray()) held |= libraries.contains(o);
            boolean adultBook = a.has("adult") && a.get("adult").getAsBoolean();
            if (held && (adult || !adultBook) && test.test(a) && out.size() < limit) out.add(aiView(a));
        }
        return out;
    }

    /** Books grouped by theme, at most top groups. */
    private static JsonArray topics(JsonArray books, int top) {
        Map<String, JsonArray> byTheme = new LinkedHashMap<>();
        for (JsonElement b : books) {
            String theme = str(b.getAsJsonObject(), "theme");
            if (!theme.isEmpty() && (byTheme.containsKey(theme) || byTheme.size() < top)) byTheme.computeIfAbsent(theme, k -> new JsonArray()).add(b);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> t : byTheme.entrySet()) {
            JsonObject topic = new JsonObject();
            topic.addProperty("theme", t.getKey());
            topic.add("assets", t.getValue());
            out.add(topic);
        }
        return out;
    }

    /** A book as the AI calls name it (assetID, assetUUID), without its copy count. */
    private static JsonObject aiView(JsonObject asset) {
        JsonObject v = asset.deepCopy();
        v.remove("copies");
        v.add("assetID", asset.get("id"));
        v.add("assetUUID", asset.get("uuid"));
        return v;
    }

    /** DRM domain devices: POST registers (body or new id), DELETE removes, GET lists. */
    private void devices(HttpExchange ex, String method, String domain, String deviceId, String body) throws IOException {
        List<String> list = devices.computeIfAbsent(domain, k -> new ArrayList<>());
        if (method.equals("DELETE")) {
            int code = list.remove(deviceId) ? 200 : 404;
            reply(ex, code, message(code, "devices: " + list.size()));
        } else if (method.equals("POST") || method.equals("PUT")) {
            String id = deviceId != null ? deviceId : "device-" + (list.size() + 1);
            if (!list.contains(id)) list.add(id);
            JsonObject r = message(200, "registered");
            r.addProperty("deviceId", id);
            reply(ex, 200, r);
        } else {
            reply(ex, 200, new Gson().toJsonTree(list));
        }
    }

    private JsonArray reservesOf(String userId, boolean all) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("reserves")) {
            JsonObject r = e.getAsJsonObject();
            if ((all && userId == null) || (userId != null && userId.equals(str(r, "userId")))) {
                JsonObject a = asset(str(r, "assetId"));
                JsonObject v = a == null ? new JsonObject() : a.deepCopy();
                v.addProperty("userId", str(r, "userId"));
                if (r.has("reserveDate")) v.add("reserveDate", r.get("reserveDate"));
                if (r.has("email")) v.add("email", r.get("email"));
                out.add(v);
            }
        }
        return out;
    }

    private JsonObject loanView(JsonObject loan) {
        JsonObject a = asset(str(loan, "assetId"));
        JsonObject v = a == null ? new JsonObject() : a.deepCopy();
        long start = loan.has("startDate") ? loan.get("startDate").getAsLong() : System.currentTimeMillis();
        int days = data.has("loanDays") ? data.get("loanDays").getAsInt() : 14;
        v.addProperty("userId", str(loan, "userId"));
        v.addProperty("startDate", start);
        v.addProperty("expireDate", start + days * 86400000L);
        return v;
    }

    private JsonObject asset(String id) {
        for (JsonElement e : data.getAsJsonArray("assets")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject account(String key, String value) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject message(int code, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("userMessage", text);
        return m;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject obj(String body) {
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(new File(args[0])).start();
        System.out.println(s.url());
    }
}
