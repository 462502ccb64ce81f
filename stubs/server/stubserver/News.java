package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.Err;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import static stubserver.Api.GONE;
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
 * The stand-in server's article endpoints: lists, search, detail, counters, likes, collections and
 * comments with replies.
 */
final class News {

    private final Api api;
    private final Store st;

    News(Api api) {
        this.api = api;
        this.st = api.st;
    }

    // ---- articles

    /** getNewsPage / getVideos: articles of column "type", filtered by tag and by style list. */
    JsonElement newsPage(Req r) {
        JsonObject col = st.columns.get(r.get("type"));
        String tag = r.get("tag");
        List<String> styles = ids(r.get("style"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : st.articles.values()) {
            if (!r.get("type").equals(s(a, "type"))) continue;
            if (!tag.isEmpty() && !tag.equals(s(col, "tag")) && !arr(a, "tags").contains(new JsonPrimitive(tag))) continue;
            if (!styles.isEmpty() && !styles.contains(s(a, "style"))) continue;
            found.add(a);
        }
        Collections.sort(found, NEWEST);
        // the video column is read by getVideos, whose rows (VideoBean) format the seconds themselves
        return api.rows(found, r, "40".equals(r.get("type")));
    }

    JsonElement search(Req r) {
        String word = r.get("keyword").trim();
        if (word.isEmpty()) throw new Err(400, "请输入关键词");
        User u = api.user(r);
        if (u != null) {
            u.searches.remove(word);
            u.searches.addFirst(word);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : st.articles.values()) if (!s(a, "type").isEmpty() && s(a, "title").contains(word)) found.add(a);
        for (JsonObject t : st.tips.values()) if (s(t, "title").contains(word)) found.add(t);
        Collections.sort(found, NEWEST);
        return api.rows(found, r, false);
    }

    JsonElement countView(Req r) {
        JsonObject a = api.item(r.get("id"));
        a.addProperty("pv", n(a, "pv") + 1);
        return ok();
    }

    JsonElement detail(Req r) {
        String id = r.get("id");
        JsonObject a = st.articles.get(id);
        if (a == null) throw new Err(404, GONE);
        User u = api.user(r);
        a.addProperty("pv", n(a, "pv") + 1);
        if (u != null) {
            u.logs.remove(id);
            u.logs.addFirst(id);
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "desc", "content", "dateline", "from", "h5url", "pic"}) o.addProperty(k, s(a, k));
        o.addProperty("video", s(a, "video_url"));
        o.addProperty("link", st.base + "?action=view&id=" + id);
        o.addProperty("pv", String.valueOf(n(a, "pv")));
        o.addProperty("likes", String.valueOf(n(a, "likes")));
        o.addProperty("sharenum", String.valueOf(n(a, "sharenum")));
        o.addProperty("booknum", st.booknum(id));
        o.addProperty("iszan", u != null && u.likes.contains(id) ? 1 : 0);
        o.addProperty("isbox", u != null && u.boxes.contains(id) ? 1 : 0);
        JsonArray imgs = new JsonArray(), src = arr(a, "imglist").deepCopy();
        if (src.size() == 0 && !s(a, "pic").isEmpty()) src.add(s(a, "pic"));
        StringBuilder body = new StringBuilder("<p>" + s(a, "title") + "</p>");
        for (int i = 0; i < src.size(); i++) {
            body.append("<!--IMG#").append(i).append("-->");
            JsonObject img = new JsonObject();
            img.addProperty("ref", "<!--IMG#" + i + "-->");
            img.addProperty("src", src.get(i).getAsString());
            img.addProperty("pixel", "640*360");
            imgs.add(img);
        }
        o.add("imglist", imgs);
        if (!s(a, "video_url").isEmpty()) body.append("<video src='").append(s(a, "video_url")).append("' poster='").append(s(a, "pic")).append("' controls width='100%'></video>");
        if (!a.has("content")) o.addProperty("content", body.toString());
        o.add("nch", st.nchInfo(st.nch.get(s(a, "nch")), u));
        return o;
    }

    JsonElement share(Req r) {
        api.need(r);
        JsonObject a = api.item(r.get("id"));
        a.addProperty("sharenum", n(a, "sharenum") + 1);
        return ok();
    }

    JsonElement like(Req r) {
        User u = api.need(r);
        String id = r.get("id");
        JsonObject a = api.item(id);
        boolean on = Store.toggle(u.likes, id);
        a.addProperty("likes", Math.max(0, n(a, "likes") + (on ? 1 : -1)));
        JsonObject o = new JsonObject();
        o.addProperty("iszan", on ? 1 : 0);
        o.addProperty("likes", n(a, "likes"));
        return o;
    }

    JsonElement collect(Req r) {
        User u = api.need(r);
        String id = r.get("id");
        api.item(id);
        boolean on = Store.toggle(u.boxes, id);
        JsonObject o = new JsonObject();
        o.addProperty("isbox", on ? 1 : 0);
        return o;
    }

    // ---- comments and replies (articles and tips; id 1117 = feedback)

    JsonElement comments(Req r) {
        List<JsonObject> top = st.comments(r.get("id"));
        Collections.sort(top, NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject b : page(top, r)) {
            JsonObject o = st.book(b);
            List<JsonObject> replies = st.replies(s(b, "id"));
            o.addProperty("hfnum", replies.size());
            JsonArray hf = new JsonArray();
            for (JsonObject x : replies.subList(0, Math.min(3, replies.size()))) hf.add(st.book(x));
            o.add("hflist", hf);
            out.add(o);
        }
        return out;
    }

    JsonElement replyList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : page(st.replies(r.get("pid")), r)) out.add(st.book(b));
        return json(out);
    }

    JsonElement addComment(Req r) {
        User u = api.need(r);
        String cid = r.get("id");
        api.item(cid);
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new Err(400, "请输入内容");
        String pid = r.get("pid").isEmpty() ? "0" : r.get("pid");
        JsonObject parent = st.findBook(pid);
        if (!"0".equals(pid) && (parent == null || !cid.equals(s(parent, "cid")))) throw new Err(400, "该评论已不存在");
        JsonObject b = new JsonObject();
        b.addProperty("id", st.id());
        b.addProperty("cid", cid);
        b.addProperty("pid", parent != null && !"0".equals(s(parent, "pid")) ? s(parent, "pid") : pid);
        b.addProperty("wid", u.id);
        b.addProperty("content", content);
        b.addProperty("dateline", now());
        st.books.add(b);
        return ok();
    }

    /** Deletes one's own comment (with its replies) or reply. */
    boolean remove(User u, String id) {
        JsonObject b = st.findBook(id);
        if (b == null || !u.id.equals(s(b, "wid"))) return false;
        st.books.removeAll(st.replies(id));
        st.books.remove(b);
        return true;
    }

    JsonElement deleteComment(Req r) {
        User u = api.need(r);
        JsonObject b = st.findBook(r.get("pid"));
        if (b == null) throw new Err(404, "该评论已不存在");
        if (!remove(u, r.get("pid"))) throw new Err(400, "只能删除自己的评论");
        return ok();
    }

    JsonElement myComments(Req r, boolean replies) {
        User u = api.need(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : st.books) if (u.id.equals(s(b, "wid")) && replies != "0".equals(s(b, "pid"))) mine.add(b);
        Collections.sort(mine, NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject b : page(mine, r)) {
            JsonObject o = st.book(b);
            st.target(o, s(b, "cid"));
            if (replies) {
                JsonObject p = st.findBook(s(b, "pid"));
                o.addProperty("pnickname", p == null ? "" : st.nickname(p));
                o.addProperty("pheadimgurl", p == null ? "" : st.headimgurl(p));
                o.addProperty("pcontent", p == null ? "该评论已删除" : s(p, "content"));
            }
            out.add(o);
        }
        return out;
    }

    JsonElement deleteMyComments(Req r) {
        User u = api.need(r);
        for (String id : ids(r.get("ids"))) remove(u, id);
        return ok();
    }
}
