package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's state, kept in memory and seeded from seed.json: columns, articles,
 * bloggers (nch), news tips, users with their sessions and per-user lists, comments, tip records,
 * SMS codes, formhashes and uploaded files. Also the JSON shapes the app's beans read.
 */
public final class Store {

    /** A user: the non-transient fields are userinfo's JSON (UserInfoBean). */
    public static final class User {
        String id, nickname, realname = "", headimgurl = "", sex = "0", birthday = "", mobile = "";
        String province = "", city = "", country = "", company = "", unionid = "", appopenid = "";
        String connect = "0", tag = "", group = "1", status = "1", level = "1", credits = "0", extcredits = "0";
        String dateline;
        JsonObject nch;
        transient String token;
        transient JsonObject wx;
        transient List<String> channels;
        transient final LinkedList<String> searches = new LinkedList<>(), likes = new LinkedList<>(),
                boxes = new LinkedList<>(), logs = new LinkedList<>(), follows = new LinkedList<>();
        transient final List<JsonObject> messages = new ArrayList<>();
    }

    final Gson gson = new Gson();
    final String base;
    public final JsonObject seed;
    final Map<String, String> codes = new HashMap<>();
    final Set<String> formhashes = new HashSet<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> columns = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> tips = new LinkedHashMap<>();
    final Map<String, JsonObject> nch = new LinkedHashMap<>();
    /** Comments (pid "0") and replies on articles and tips. */
    final List<JsonObject> books = new ArrayList<>();
    /** Tip records: c=1 by the tip's author (follow-up), c=2 by others (chat). */
    final List<JsonObject> records = new ArrayList<>();
    final Map<String, StubServer.Part> files = new HashMap<>();
    /** Whether users created by an SMS login get a unionid (false: the app forces the WeChat step). */
    public volatile boolean newUsersBound = true;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 20001, nextUser = 10001;

    Store(String base) throws IOException {
        this.base = base;
        String text = new String(StubServer.readAll(Store.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("columns")) addColumn(e.getAsJsonObject(), "0");
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("dateline", now - 3600L * articles.size());
            articles.put(s(a, "id"), a);
        }
        for (JsonElement e : seed.getAsJsonArray("people")) {
            JsonObject p = e.getAsJsonObject();
            User u = new User();
            u.id = s(p, "id");
            u.nickname = s(p, "nickname");
            u.headimgurl = s(p, "headimgurl");
            u.mobile = s(p, "mobile");
            u.dateline = String.valueOf(now);
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("nch")) nch.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("tips")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("dateline", now - 7200L * tips.size());
            tips.put(s(t, "id"), t);
        }
        for (JsonElement e : seed.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("dateline", now - 600L * books.size());
            if (!b.has("pid")) b.addProperty("pid", "0");
            books.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("id", id());
            r.addProperty("dateline", now - 900L * records.size());
            records.add(r);
        }
    }

    private void addColumn(JsonObject c, String parent) {
        c.addProperty("parent", parent);
        columns.put(s(c, "id"), c);
        if (c.has("children")) for (JsonElement e : c.getAsJsonArray("children")) addColumn(e.getAsJsonObject(), s(c, "id"));
    }

    // ---- small helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        return toInt(s(o, key), 0);
    }

    static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String v : list) a.add(v);
        return a;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String v : csv.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    /** Takes the id out of the list, or puts it first; true if it is in the list now. */
    static boolean toggle(LinkedList<String> list, String id) {
        boolean on = !list.remove(id);
        if (on) list.addFirst(id);
        return on;
    }

    synchronized String id() {
        return String.valueOf(nextId++);
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** Stores an uploaded file and gives its URL. */
    String saveFile(StubServer.Part f) {
        String name = id() + "-" + (f.filename == null ? "file" : f.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (f.type == null) f.type = "application/octet-stream";
        files.put(name, f);
        return base + "files/" + name;
    }

    // ---- users

    User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.mobile = mobile;
        u.nickname = mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + u.id;
        u.dateline = String.valueOf(now());
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", id());
            m.addProperty("status", "1");
            m.addProperty("dateline", now());
            u.messages.add(m);
        }
        users.put(u.id, u);
        return u;
    }

    User byField(String mobile, String unionid) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile) || unionid != null && unionid.equals(u.unionid)) return u;
        }
        return null;
    }

    JsonElement userinfo(User u) {
        int unread = 0;
        for (JsonObject m : u.messages) if ("1".equals(s(m, "status"))) unread++;
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("msg", unread);
        if (u.nch == null) { // no application yet: status 0
            JsonObject n = new JsonObject();
            n.addProperty("id", 0);
            n.addProperty("status", 0);
            o.add("nch", n);
        }
        return o;
    }

    // ---- JSON shapes

    JsonObject column(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("name", s(c, "name"));
        o.addProperty("tag", s(c, "tag"));
        o.add("tags", arr(c, "tags"));
        return o;
    }

    List<JsonObject> children(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : columns.values()) if (parent.equals(s(c, "parent"))) out.add(c);
        return out;
    }

    static String display(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.get("dateline").getAsLong() * 1000));
    }

    int booknum(String cid) {
        return comments(cid).size();
    }

    /** A list row (NewsListNewBean) of an article, or of a tip with style "baoliao"; null if gone. */
    JsonObject row(String id) {
        JsonObject a = articles.get(id);
        if (a == null) return tips.containsKey(id) ? tipRow(tips.get(id)) : null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "style", "tag", "type", "from", "desc", "pic", "video_url", "h5url"}) {
            o.addProperty(k, s(a, k));
        }
        o.addProperty("pv", String.valueOf(n(a, "pv")));
        o.addProperty("pvs", n(a, "pv") + "阅读");
        o.addProperty("likes", String.valueOf(n(a, "likes")));
        o.addProperty("comment", String.valueOf(booknum(id)));
        o.addProperty("orders", n(a, "orders"));
        o.addProperty("dateline", display(a));
        o.add("imglist", arr(a, "imglist"));
        if (a.has("nch")) o.addProperty("nchname", s(nch.get(s(a, "nch")), "name"));
        o.addProperty("url", s(a, "h5url"));
        JsonArray slides = new JsonArray(), subs = new JsonArray();
        for (JsonElement e : arr(a, "sub")) {
            JsonObject b = articles.get(e.getAsString());
            if (b == null) continue;
            JsonObject x = new JsonObject();
            for (String k : new String[]{"id", "title", "style", "pic", "from"}) x.addProperty(k, s(b, k));
            x.addProperty("url", s(b, "h5url"));
            x.addProperty("dateline", display(b));
            if ("slide".equals(s(a, "style"))) {
                x.addProperty("likes", String.valueOf(n(b, "likes")));
                x.addProperty("pv", String.valueOf(n(b, "pv")));
                slides.add(x);
            } else {
                x.add("imglist", arr(b, "imglist"));
                x.addProperty("video_url", s(b, "video_url"));
                subs.add(x);
            }
        }
        o.add("slidelist", slides);
        o.add("sublist", subs);
        return o;
    }

    JsonObject tipRow(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(t, "id"));
        o.addProperty("title", s(t, "title"));
        o.addProperty("style", "baoliao");
        o.addProperty("desc", s(t, "content"));
        o.addProperty("from", nickname(t));
        o.addProperty("pic", s(t, "pic"));
        o.add("imglist", arr(t, "imglist"));
        o.addProperty("likes", String.valueOf(n(t, "likes")));
        o.addProperty("comment", String.valueOf(booknum(s(t, "id"))));
        o.addProperty("pv", "0");
        o.addProperty("dateline", display(t));
        return o;
    }

    /** The author's current nickname for a tip or record written by a user, else the stored one. */
    String nickname(JsonObject o) {
        User u = users.get(s(o, "wid"));
        return u != null ? u.nickname : s(o, "nickname");
    }

    String headimgurl(JsonObject o) {
        User u = users.get(s(o, "wid"));
        return u != null ? u.headimgurl : s(o, "headimgurl");
    }

    /** ReportMaterialBean of a tip, iszan for the given user. */
    JsonObject tip(JsonObject t, User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "wid", "title", "content", "type", "status", "pic"}) o.addProperty(k, s(t, k));
        o.addProperty("nickname", nickname(t));
        o.addProperty("headimgurl", headimgurl(t));
        o.addProperty("dateline", s(t, "dateline"));
        o.addProperty("iszan", u != null && u.likes.contains(s(t, "id")) ? "1" : "0");
        o.addProperty("likes", String.valueOf(n(t, "likes")));
        o.addProperty("booknum", booknum(s(t, "id")));
        o.add("imglist", arr(t, "imglist"));
        o.add("videolist", arr(t, "videolist"));
        return o;
    }

    /** A comment or reply (AllCommentListBean / AllReplyListBean). */
    JsonObject book(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "wid", "content", "dateline"}) o.addProperty(k, s(b, k));
        o.addProperty("orders", n(b, "orders"));
        o.addProperty("nickname", nickname(b));
        o.addProperty("headimgurl", headimgurl(b));
        return o;
    }

    /** The comments (pid "0") on an article or tip. */
    List<JsonObject> comments(String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) if (cid.equals(s(b, "cid")) && "0".equals(s(b, "pid"))) out.add(b);
        return out;
    }

    List<JsonObject> replies(String pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) if (pid.equals(s(b, "pid"))) out.add(b);
        return out;
    }

    JsonObject findBook(String id) {
        for (JsonObject b : books) if (id.equals(s(b, "id"))) return b;
        return null;
    }

    /** Title and style of what a comment is on (article or tip). */
    void target(JsonObject out, String cid) {
        JsonObject a = articles.get(cid);
        out.addProperty("cid", cid);
        out.addProperty("title", a != null ? s(a, "title") : s(tips.get(cid), "title"));
        out.addProperty("style", a != null ? s(a, "style") : "baoliao");
    }

    JsonObject nchInfo(JsonObject b, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b == null ? "0" : s(b, "id"));
        o.addProperty("name", s(b, "name"));
        o.addProperty("logo", s(b, "logo"));
        o.addProperty("desc", s(b, "desc"));
        o.addProperty("num", String.valueOf(n(b, "num")));
        o.addProperty("subscribe", b != null && u != null && u.follows.contains(s(b, "id")) ? 1 : 0);
        return o;
    }
}
