package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Err;
import stubserver.StubServer.Part;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import static stubserver.Api.NEWEST;
import static stubserver.Api.json;
import static stubserver.Api.ok;
import static stubserver.Api.page;
import static stubserver.Store.arr;
import static stubserver.Store.ids;
import static stubserver.Store.n;
import static stubserver.Store.now;
import static stubserver.Store.s;

/**
 * The stand-in server's blogger (nch) and news tip (baoliao) endpoints.
 */
final class Tips {

    private final Api api;
    private final Store st;

    Tips(Api api) {
        this.api = api;
        this.st = api.st;
    }

    // ---- bloggers (nch)

    JsonObject blogger(Req r) {
        JsonObject b = st.nch.get(r.get("id"));
        if (b == null) throw new Err(404, "该南昌号不存在");
        return b;
    }

    List<JsonObject> nchArticles(String nchId, String style) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.articles.values()) {
            if (!a.has("nch") || nchId != null && !nchId.equals(s(a, "nch"))) continue;
            if (style.isEmpty() || "all".equals(style) || style.equals(s(a, "style"))) out.add(a);
        }
        Collections.sort(out, NEWEST);
        return out;
    }

    JsonElement nchNews(Req r) {
        List<JsonObject> list = nchArticles(null, "");
        if ("1".equals(r.get("h"))) {
            Collections.sort(list, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(n(b, "pv"), n(a, "pv"));
                }
            });
        }
        return api.rows(list, r, true); // NchMainNewsListBean formats seconds
    }

    JsonElement ranking(Req r) {
        User u = api.user(r);
        List<JsonObject> list = new ArrayList<>(st.nch.values());
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(n(b, "num"), n(a, "num"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject b : page(list, r)) {
            JsonObject o = st.nchInfo(b, u);
            o.addProperty("newsnum", nchArticles(s(b, "id"), "").size());
            out.add(o);
        }
        return out;
    }

    JsonElement nchHome(Req r) {
        JsonObject b = blogger(r);
        JsonObject o = st.nchInfo(b, api.user(r));
        o.add("list", api.rows(nchArticles(s(b, "id"), r.get("style")), r, false));
        return o;
    }

    JsonElement follow(Req r) {
        User u = api.need(r);
        JsonObject b = blogger(r);
        boolean on = Store.toggle(u.follows, s(b, "id"));
        b.addProperty("num", Math.max(0, n(b, "num") + (on ? 1 : -1)));
        JsonObject o = new JsonObject();
        o.addProperty("subscribe", on ? 1 : 0);
        return o;
    }

    JsonElement myFollows(Req r) {
        User u = api.need(r);
        List<JsonObject> list = new ArrayList<>();
        for (String id : u.follows) if (st.nch.containsKey(id)) list.add(st.nchInfo(st.nch.get(id), u));
        return json(page(list, r));
    }

    JsonElement joinNch(Req r) {
        User u = api.need(r);
        if (r.get("name").isEmpty() || r.get("realname").isEmpty() || r.get("tel").isEmpty()) throw new Err(400, "请填写完整信息");
        JsonObject a = new JsonObject();
        a.addProperty("id", 0);
        a.addProperty("status", 1);
        a.addProperty("type", Store.toInt(r.get("type"), 1));
        for (String k : new String[]{"name", "realname", "company", "tel", "desc"}) a.addProperty(k, r.get(k));
        a.addProperty("logo", u.nch == null ? "" : s(u.nch, "logo"));
        JsonArray prove = new JsonArray(), other = new JsonArray();
        for (Part f : r.files) {
            String url = st.saveFile(f);
            if (f.field.equals("logo") || f.field.equals("headimg")) a.addProperty("logo", url);
            else if (f.field.startsWith("prove")) prove.add(url);
            else if (f.field.startsWith("other")) other.add(url);
        }
        a.add("prove", prove);
        a.add("other", other);
        u.nch = a;
        return ok();
    }

    /** Admin side: approves a user's blogger application (nch status 3 with its blogger id). */
    JsonElement approveNch(Req r) {
        User u = st.users.get(r.get("wid"));
        if (u == null || u.nch == null) throw new Err(404, "没有入驻申请");
        String id = st.id();
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("name", s(u.nch, "name"));
        b.addProperty("logo", s(u.nch, "logo"));
        b.addProperty("desc", s(u.nch, "desc"));
        b.addProperty("num", 0);
        st.nch.put(id, b);
        u.nch.addProperty("status", 3);
        u.nch.addProperty("id", Integer.parseInt(id));
        return ok();
    }

    // ---- news tips (baoliao)

    static boolean isVideo(Part f) {
        return f.type != null && f.type.startsWith("video") || f.filename != null && f.filename.matches("(?i).*\\.(mp4|3gp|mov|avi)");
    }

    JsonElement publish(Req r) {
        User u = api.need(r);
        if (r.get("title").trim().isEmpty()) throw new Err(400, "请输入标题");
        if (r.get("content").trim().isEmpty()) throw new Err(400, "请输入内容");
        JsonObject t = new JsonObject();
        t.addProperty("id", st.id());
        t.addProperty("wid", u.id);
        for (String k : new String[]{"title", "content", "realname", "mobile"}) t.addProperty(k, r.get(k).trim());
        t.addProperty("type", "0");
        t.addProperty("status", "1");
        t.addProperty("dateline", now());
        media(t, r, "pic");
        if (s(t, "pic").isEmpty() && arr(t, "imglist").size() > 0) t.addProperty("pic", arr(t, "imglist").get(0).getAsString());
        st.tips.put(s(t, "id"), t);
        return ok();
    }

    /** Uploaded files into imglist / videolist; the part named coverField becomes the cover. */
    void media(JsonObject o, Req r, String coverField) {
        JsonArray imgs = new JsonArray(), videos = new JsonArray();
        for (Part f : r.files) {
            String url = st.saveFile(f);
            if (f.field.equals(coverField)) o.addProperty(coverField, url);
            else (isVideo(f) ? videos : imgs).add(url);
        }
        o.add("imglist", imgs);
        o.add("videolist", videos);
    }

    JsonElement tipList(Req r, User owner) {
        User u = owner != null ? owner : api.user(r);
        String type = r.get("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : st.tips.values()) {
            if (owner != null && !owner.id.equals(s(t, "wid"))) continue;
            if (!r.get("id").isEmpty() && !r.get("id").equals(s(t, "id"))) continue;
            if (!type.isEmpty() && !"all".equals(type) && !type.equals(s(t, "type"))) continue;
            found.add(t);
        }
        Collections.sort(found, NEWEST);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : page(found, r)) out.add(st.tip(t, u));
        return json(out);
    }

    JsonElement deleteTips(Req r) {
        User u = api.need(r);
        for (String id : ids(r.get("cids"))) {
            if (u.id.equals(s(st.tips.get(id), "wid"))) st.tips.remove(id);
        }
        return ok();
    }

    JsonObject tipOf(String id) {
        JsonObject t = st.tips.get(id);
        if (t == null) throw new Err(404, "该爆料已不存在");
        return t;
    }

    JsonElement tipDetail(Req r) {
        return st.tip(tipOf(r.get("id")), api.user(r));
    }

    JsonElement addRecord(Req r) {
        User u = api.need(r);
        JsonObject t = tipOf(r.get("id"));
        if (r.get("content").trim().isEmpty() && r.files.isEmpty()) throw new Err(400, "请输入内容");
        JsonObject rec = new JsonObject();
        rec.addProperty("id", st.id());
        rec.addProperty("tip", s(t, "id"));
        // the author's record is a follow-up (c=1) only on a follow tip (type 1); else it joins the chat (c=2)
        rec.addProperty("c", u.id.equals(s(t, "wid")) && "1".equals(s(t, "type")) ? "1" : "2");
        rec.addProperty("wid", u.id);
        rec.addProperty("content", r.get("content").trim());
        rec.addProperty("dateline", now());
        media(rec, r, "picuUrl");
        st.records.add(rec);
        return ok();
    }

    JsonElement recordList(Req r) {
        String c = r.get("c").isEmpty() ? "2" : r.get("c");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : st.records) if (r.get("id").equals(s(rec, "tip")) && c.equals(s(rec, "c"))) found.add(rec);
        Collections.sort(found, NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject rec : page(found, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("wid", s(rec, "wid"));
            o.addProperty("tag", "1".equals(c) ? "[爆料人]" : "[网友]");
            o.addProperty("nickname", st.nickname(rec));
            o.addProperty("headimgurl", st.headimgurl(rec));
            o.addProperty("dateline", s(rec, "dateline"));
            o.addProperty("content", s(rec, "content"));
            o.addProperty("picuUrl", s(rec, "picuUrl"));
            o.add("imglist", arr(rec, "imglist"));
            o.add("videolist", arr(rec, "videolist"));
            out.add(o);
        }
        return out;
    }
}
