package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import stubserver.StubServer.Err;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import static stubserver.Store.arr;
import static stubserver.Store.ids;
import static stubserver.Store.n;
import static stubserver.Store.s;
import static stubserver.Store.strings;

/**
 * The stand-in server's router for the endpoints of app/api/ApiService.java, keyed "action/mod"
 * ("list" is a bare GET on the base path: getNewsPage, getVideos), with the account, channel and
 * message endpoints; articles are in News, bloggers and tips in Tips. Each returns the "data" of
 * the envelope or throws Err with the envelope's code and message.
 */
final class Api {

    static final String GONE = "该文章已不存在";
    final Store st;
    private final News news;
    private final Tips tips;

    Api(Store st) {
        this.st = st;
        news = new News(this);
        tips = new Tips(this);
    }

    JsonElement call(String route, Req r) {
        switch (route) {
            case "starting/": return st.seed.get("starting");
            case "upgrade/": return st.seed.get("upgrade");
            case "formhash/": {
                String hash = st.token().substring(0, 8);
                st.formhashes.add(hash);
                return new JsonPrimitive(hash);
            }
            case "sendsec": return sendCode(r);
            case "smslogin": return smsLogin(r);
            case "wxlogin/": return wxLogin(r);
            case "userinfo/": return st.userinfo(need(r));
            case "upuserinfo/": return updateUser(r);
            case "connect/": need(r).connect = "1"; return ok();
            case "connect/upwxinfo": return copyWx(need(r));
            case "mbbind/": return bindMobile(r);
            case "wxbind/": return bindWechat(r);
            case "cancel/": return ok();
            case "type/": return columns(r);
            case "type/myinfo": return channelManage(need(r));
            case "type/edit": return editChannels(r);
            case "search/hot": return keywords(st.seed.getAsJsonArray("hot"));
            case "search/my": return keywords(strings(need(r).searches));
            case "search/del": need(r).searches.clear(); return ok();
            case "search/": return news.search(r);
            case "list": return news.newsPage(r);
            case "view/": return "GET".equals(r.method) ? news.countView(r) : news.detail(r);
            case "view/share": return news.share(r);
            case "view/zan": return news.like(r);
            case "view/box": return news.collect(r);
            case "mybox/": return rows(need(r).boxes, r);
            case "mybox/del": need(r).boxes.removeAll(ids(r.get("cids"))); return ok();
            case "mylikes/": return rows(need(r).likes, r);
            case "mylog/": return rows(need(r).logs, r);
            case "mylog/del": need(r).logs.removeAll(ids(r.get("cids"))); return ok();
            case "view/booklist": return news.comments(r);
            case "view/book": return r.multipart ? tips.addRecord(r) : news.addComment(r);
            case "view/delbook": return news.deleteComment(r);
            case "view/hfbooklist": return news.replyList(r);
            case "mybook/": return news.myComments(r, false);
            case "myhfbook/": return news.myComments(r, true);
            case "mybook/del": return news.deleteMyComments(r);
            case "msg/": return messages(r);
            case "msg/view": return message(r);
            case "msg/del": return deleteMessages(r);
            case "nch/": return tips.nchNews(r);
            case "nch/list": return tips.ranking(r);
            case "nch/home": return tips.nchHome(r);
            case "nch/subscribe": return tips.follow(r);
            case "mysubscribe/": return tips.myFollows(r);
            case "nch/join": return tips.joinNch(r);
            case "nch/approve": return tips.approveNch(r);
            case "publish/": return tips.publish(r);
            case "baoliao/": return tips.tipList(r, null);
            case "mybaoliao/": return tips.tipList(r, need(r));
            case "mybaoliao/del": return tips.deleteTips(r);
            case "baoliao/view": return tips.tipDetail(r);
            case "baoliao/booklist": return tips.recordList(r);
            default: throw new Err(404, "接口不存在");
        }
    }

    /**
     * getWelfare, the demo picture feed of an outside host that the app's client sends here when
     * gfjy.api.url is set: "福利/{pagesize}/{page}" (pages from 1) over 30 placeholder pictures,
     * answered without the envelope.
     */
    JsonObject welfare(String rest) {
        String[] p = rest.split("/");
        int size = Store.toInt(p[p.length - 2], 10), page = Store.toInt(p[p.length - 1], 1);
        JsonArray results = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(30, page * size); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("url", st.base + String.format("files/pic-%06x.png", (0x3a1f77 * (i + 1)) & 0xffffff));
            o.addProperty("who", "摄影" + (i + 1));
            results.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.add("results", results);
        return o;
    }

    // ---- common

    static JsonObject ok() {
        return new JsonObject();
    }

    /** The user of a valid wid/token pair, or null. */
    User user(Req r) {
        User u = st.users.get(r.get("wid"));
        return u != null && u.token != null && u.token.equals(r.get("token")) ? u : null;
    }

    User need(Req r) {
        User u = user(r);
        if (u == null) throw new Err(403, r.get("token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    /** Offset paging: tpp = page size, loadnum = rows already shown. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Store.toInt(r.get("tpp"), 20), from = Math.max(0, Store.toInt(r.get("loadnum"), 0));
        return from >= all.size() || size <= 0 ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray json(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static JsonObject keywords(JsonArray words) {
        JsonObject o = new JsonObject();
        o.add("keywords", words);
        return o;
    }

    static final Comparator<JsonObject> NEWEST = new Comparator<JsonObject>() {
        public int compare(JsonObject a, JsonObject b) {
            int pin = Integer.compare(n(b, "orders"), n(a, "orders"));
            int time = Long.compare(b.get("dateline").getAsLong(), a.get("dateline").getAsLong());
            return pin != 0 ? pin : time != 0 ? time : Integer.compare(n(b, "id"), n(a, "id"));
        }
    };

    JsonObject item(String id) {
        JsonObject a = st.articles.containsKey(id) ? st.articles.get(id) : st.tips.get(id);
        if (a == null) throw new Err(404, GONE);
        return a;
    }

    /** List rows of a page of the found articles; seconds: dateline stays in seconds, for beans that format it themselves. */
    JsonArray rows(List<JsonObject> found, Req r, boolean seconds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : page(found, r)) {
            JsonObject row = st.row(Store.s(a, "id"));
            if (seconds) row.addProperty("dateline", Store.s(a, "dateline"));
            out.add(row);
        }
        return json(out);
    }

    JsonArray rows(List<String> ids, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = st.row(id);
            if (row != null) out.add(row);
        }
        return json(page(out, r));
    }

    // ---- accounts

    JsonElement sendCode(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Err(400, "请输入正确的手机号");
        if (r.p.containsKey("formhash") && !st.formhashes.contains(r.get("formhash"))) throw new Err(400, "页面已过期，请重试");
        String code = st.smsCode();
        st.codes.put(mobile, code);
        // No text message is sent: the code is only stored for checkCode and printed to standard
        // output, so signing in by phone or binding a phone here needs the code taken from the
        // server's log.
        System.out.println("[stubserver] SMS code for " + mobile + ": " + code);
        return ok();
    }

    void checkCode(Req r) {
        String code = st.codes.get(r.get("mobile"));
        if (code == null || !code.equals(r.get("smsseccode"))) throw new Err(402, "验证码错误");
        st.codes.remove(r.get("mobile"));
    }

    JsonElement smsLogin(Req r) {
        checkCode(r);
        User u = st.byField(r.get("mobile"), null);
        if (u == null) {
            u = st.newUser(r.get("mobile"));
            if (st.newUsersBound) u.unionid = "wx" + u.id;
        }
        u.token = st.token();
        JsonObject o = new JsonObject();
        o.addProperty("wid", u.id);
        o.addProperty("token", u.token);
        o.addProperty("unionid", u.unionid);
        return o;
    }

    JsonElement wxLogin(Req r) {
        if (r.get("unionid").isEmpty()) throw new Err(400, "微信授权失败");
        User u = st.byField(null, r.get("unionid"));
        if (u == null) {
            u = st.newUser("");
            setWx(u, r);
            takeWx(u);
        }
        u.token = st.token();
        JsonObject o = new JsonObject();
        o.addProperty("wid", u.id);
        o.addProperty("token", u.token);
        return o;
    }

    void setWx(User u, Req r) {
        u.unionid = r.get("unionid");
        u.appopenid = r.get("appopenid");
        u.wx = new JsonObject();
        for (String k : new String[]{"nickname", "headimgurl", "sex", "city", "province", "country"}) u.wx.addProperty(k, r.get(k));
    }

    JsonElement bindWechat(Req r) {
        User u = need(r);
        if (r.get("unionid").isEmpty()) throw new Err(400, "微信授权失败");
        User other = st.byField(null, r.get("unionid"));
        if (other != null && other != u) throw new Err(400, "该微信已绑定其他账号");
        setWx(u, r);
        takeWx(u);
        return ok();
    }

    /** The WeChat profile that a sign-in or a binding sends: name and sex besides avatar and region. */
    void takeWx(User u) {
        copyWx(u);
        if (!s(u.wx, "nickname").isEmpty()) u.nickname = s(u.wx, "nickname");
        if (!s(u.wx, "sex").isEmpty()) u.sex = s(u.wx, "sex");
    }

    /** WeChat avatar and region into the profile. */
    JsonElement copyWx(User u) {
        if (u.wx != null) {
            u.headimgurl = s(u.wx, "headimgurl");
            u.province = s(u.wx, "province");
            u.city = s(u.wx, "city");
            u.country = s(u.wx, "country");
        }
        return ok();
    }

    JsonElement updateUser(Req r) {
        User u = need(r);
        if (r.p.containsKey("nickname") && r.get("nickname").trim().isEmpty()) throw new Err(400, "昵称不能为空");
        if (r.p.containsKey("sex") && !r.get("sex").matches("[012]")) throw new Err(400, "性别有误");
        if (r.p.containsKey("nickname")) u.nickname = r.get("nickname").trim();
        if (r.p.containsKey("realname")) u.realname = r.get("realname");
        if (r.p.containsKey("company")) u.company = r.get("company");
        if (r.p.containsKey("sex")) u.sex = r.get("sex");
        if (r.p.containsKey("birthday")) u.birthday = r.get("birthday");
        return ok();
    }

    JsonElement bindMobile(Req r) {
        User u = need(r);
        checkCode(r);
        User other = st.byField(r.get("mobile"), null);
        if (other != null && other != u) throw new Err(400, "该手机号已被绑定");
        u.mobile = r.get("mobile");
        return ok();
    }

    // ---- columns and channels

    List<String> myChannels(User u) {
        if (u != null && u.channels != null) return u.channels;
        List<String> out = new ArrayList<>();
        for (JsonObject c : st.children("89")) if (!c.has("fixed") && !c.has("more")) out.add(s(c, "id"));
        return out;
    }

    JsonElement columns(Req r) {
        JsonArray out = new JsonArray();
        if (!r.get("id").isEmpty()) {
            JsonObject c = st.columns.get(r.get("id"));
            if (c == null) throw new Err(404, "栏目不存在");
            out.add(st.column(c));
            return out;
        }
        if ("89".equals(r.get("child"))) {
            for (JsonObject c : st.children("89")) if (c.has("fixed")) out.add(st.column(c));
            for (String id : myChannels(user(r))) out.add(st.column(st.columns.get(id)));
            return out;
        }
        for (JsonObject c : st.children(r.get("child"))) out.add(st.column(c));
        return out;
    }

    JsonElement channelManage(User u) {
        List<String> mine = myChannels(u);
        JsonArray my = new JsonArray(), other = new JsonArray();
        for (String id : mine) my.add(channel(st.columns.get(id)));
        for (JsonObject c : st.children("89")) if (!c.has("fixed") && !mine.contains(s(c, "id"))) other.add(channel(c));
        JsonObject o = new JsonObject();
        o.add("mylist", my);
        o.add("other", other);
        return o;
    }

    static JsonObject channel(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("name", s(c, "name"));
        return o;
    }

    JsonElement editChannels(Req r) {
        User u = need(r);
        List<String> list = new ArrayList<>();
        for (String id : ids(r.get("channel"))) {
            JsonObject c = st.columns.get(id);
            if (c == null || !"89".equals(s(c, "parent")) || c.has("fixed")) throw new Err(400, "栏目不存在");
            if (!list.contains(id)) list.add(id);
        }
        u.channels = list;
        return ok();
    }

    // ---- messages

    JsonElement messages(Req r) {
        List<JsonObject> list = new ArrayList<>(need(r).messages);
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (JsonObject m : page(list, r)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "status", "dateline"}) o.addProperty(k, s(m, k));
            out.add(o);
        }
        return out;
    }

    JsonElement message(Req r) {
        for (JsonObject m : need(r).messages) {
            if (!r.get("id").equals(s(m, "id"))) continue;
            m.addProperty("status", "2");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"title", "dateline", "content"}) o.addProperty(k, s(m, k));
            o.add("imglist", arr(m, "imglist"));
            return o;
        }
        throw new Err(404, "该消息已不存在");
    }

    JsonElement deleteMessages(Req r) {
        List<String> gone = ids(r.get("msgids"));
        for (Iterator<JsonObject> it = need(r).messages.iterator(); it.hasNext(); ) {
            if (gone.contains(s(it.next(), "id"))) it.remove();
        }
        return ok();
    }

}
