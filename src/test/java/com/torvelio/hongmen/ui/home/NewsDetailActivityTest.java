/*
 * Opens the article, comment and web-page screens with intents from the activities' own argument
 * builders, drives them through the Taps helpers, and checks text, started intents and what the
 * web views loaded. Account state comes from Accounts.logIn and UserSession. Each X5 WebView is
 * unwrapped by web through getView, so Robolectric's ShadowWebView can report loads, history calls
 * and JavaScript bridges. One test registers this object on the default EventBus so onLike can
 * capture LikeEvent ids into posted. Comment rows are found by their content through row, so
 * pinned and newly written comments are located wherever they fall in a list.
 */
package com.torvelio.hongmen.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.click;
import static testsupport.Taps.input;
import static testsupport.Views.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.ui.mine.HtmlPageX5Activity;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.api.ApiClient;
import app.common.UserSession;
import event.LikeEvent;
import prefs.Operator;
import stubserver.StubServer;
import testsupport.Accounts;
import testsupport.Articles;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Taps;
import testsupport.Views;

/** Reading an article, like/share, comments and replies, web pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * Filled only while this object is registered on EventBus; the "like" key holds the id from
     * the latest LikeEvent.
     */
    private final Map<String, Object> posted = new HashMap<>();

    @Rule
    public final Screens screens = new Screens();

    @Subscribe
    public void onLike(LikeEvent e) {
        // A later LikeEvent overwrites the id stored by an earlier one.
        posted.put("like", e.getId());
    }

    // ---- helpers

    private NewsDetailActivity article(String id) {
        // Always passes "default" and true as the other two arguments to buildArguments.
        return screens.open(NewsDetailActivity.class, NewsDetailActivity.buildArguments(id, "default", true));
    }

    /** The row whose content contains text, or null. */
    private static View row(Activity a, int listId, String content) {
        // Only rows that exist as child views after Views.laidOut are searched.
        RecyclerView rv = Views.laidOut(a.findViewById(listId));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // Matches with contains, so text around the content, such as the pinned prefix, still
            // matches.
            if (text(v, R.id.item_comment_content).contains(content)) return v;
        }
        return null;
    }

    private static ShadowWebView web(View x5) {
        // Casts the X5 view's getView result to the platform WebView, whose shadow records the
        // loads.
        View v = ((com.tencent.smtt.sdk.WebView) x5).getView();
        return shadowOf((android.webkit.WebView) v);
    }

    // ---- jobs

    @Test
    public void opensAnArticleWithTitleSourceLineAndTopComments() {
        NewsDetailActivity a = article("1011");
        // Waits for both the title and a comment containing 点赞 before checking either.
        Await.until(() -> text(a, R.id.act_news_detail_title).length() > 0 && row(a, R.id.act_news_detail_comment_rv, "点赞") != null);
        assertEquals("要闻第1条：国防建设新进展", text(a, R.id.act_news_detail_title));
        // The line must read date and time, a bar, a read count, then the source name.
        assertTrue(text(a, R.id.act_news_detail_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \\| 阅读量\\d+  国防新闻"));
        View pinned = row(a, R.id.act_news_detail_comment_rv, "国防建设越来越好");
        // The pinned comment gets the 【置顶】 prefix, and its reply label shows a count of 1.
        assertEquals("【置顶】国防建设越来越好！", text(pinned, R.id.item_comment_content));
        assertEquals("查看1回复>", text(pinned, R.id.item_comment_reply_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_bar).getVisibility());

        // Article 1090 fills the nch title bar with a name and makes that bar visible.
        NewsDetailActivity blog = article("1090");
        Await.until(() -> text(blog, R.id.title_bar_nch_name_tv).length() > 0);
        assertEquals("国防教育号", text(blog, R.id.title_bar_nch_name_tv));
        assertEquals(View.VISIBLE, blog.findViewById(R.id.title_bar_nch_title_bar).getVisibility());
    }

    @Test
    public void likeThenUnlikeChangesTheCountCollectAndShare() throws Exception {
        Accounts.logIn("13866660001");
        // Registering lets onLike record the LikeEvents this screen posts.
        EventBus.getDefault().register(this);
        NewsDetailActivity a = article("1012");
        Await.until(() -> text(a, R.id.act_news_detail_like_num).length() > 0);
        int likes = Integer.parseInt(text(a, R.id.act_news_detail_like_num));
        posted.clear();
        click(a, R.id.act_news_detail_like);
        // The first like adds one and posts no LikeEvent. Undoing it restores the count and posts
        // one carrying "1012"; for example, 5 goes to 6 and back to 5.
        Await.until(() -> text(a, R.id.act_news_detail_like_num).equals(String.valueOf(likes + 1)));
        assertFalse(posted.containsKey("like"));
        click(a, R.id.act_news_detail_like);
        Await.until(() -> text(a, R.id.act_news_detail_like_num).equals(String.valueOf(likes)));
        assertEquals("1012", posted.get("like"));
        // Unregistered first, so events from collect and share are not recorded.
        EventBus.getDefault().unregister(this);
        click(a, R.id.act_news_detail_collect);
        // Collect is confirmed when the icon's drawable comes from the selected resource.
        Await.until(() -> shadowOf(((android.widget.ImageView) a.findViewById(R.id.act_news_detail_collect)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_news_details_collect_selected);

        // With Screens.installWechat done, picking share item 0 must raise the share count by one.
        Screens.installWechat();
        String shares = text(a, R.id.act_news_detail_sharenum);
        click(a, R.id.act_news_detail_share);
        Dialog d = ShadowDialog.getLatestDialog();
        android.widget.GridView grid = d.findViewById(R.id.dialog_share_gv);
        grid.performItemClick(null, 0, 0);
        Await.until(() -> text(a, R.id.act_news_detail_sharenum).equals(String.valueOf(Integer.parseInt(shares) + 1)));
    }

    @Test
    public void writesACommentRepliesToItAndDeletesIt() {
        Accounts.logIn("13866660002");
        NewsDetailActivity a = article("1013");
        // The comment list for 1013 starts out empty, shown by the empty layout.
        Await.until(() -> a.findViewById(R.id.mPullEmptyLayout).getVisibility() == View.VISIBLE);
        click(a, R.id.act_news_detail_write_comment);
        input("好文章");
        Await.until(() -> row(a, R.id.act_news_detail_comment_rv, "好文章") != null);
        // The count is checked separately from the row, because the two can update at different
        // times.
        Await.until(() -> "1".equals(text(a, R.id.act_news_detail_all_comment_num))); // the article may answer after the comments

        row(a, R.id.act_news_detail_comment_rv, "好文章").findViewById(R.id.item_comment_reply).performClick();
        input("同意");
        // Replying raises the comment's reply label to 查看1回复>.
        Await.until(() -> text(row(a, R.id.act_news_detail_comment_rv, "好文章"), R.id.item_comment_reply_num).equals("查看1回复>"));

        // the reply thread: the reply shows, a second reply joins it
        row(a, R.id.act_news_detail_comment_rv, "好文章").findViewById(R.id.item_comment_reply_num).performClick();
        // The started intent is opened through Screens, so the thread screen actually runs.
        Intent next = shadowOf(a).getNextStartedActivity();
        CommentDetailActivity thread = screens.open(CommentDetailActivity.class, next);
        Await.until(() -> row(thread, R.id.act_comment_detail_rv, "同意") != null);
        click(thread, R.id.act_comment_detail_write);
        input("再补充");
        Await.until(() -> row(thread, R.id.act_comment_detail_rv, "再补充") != null);
        // The thread header counts both replies.
        assertEquals("回复评论（2条）", text(thread, R.id.act_comment_detail_num));

        // all comments: delete one's own comment; the article reloads its comments
        click(a, R.id.look_all_ev_tv);
        AllCommentsActivity all = screens.open(AllCommentsActivity.class, shadowOf(a).getNextStartedActivity());
        Await.until(() -> row(all, R.id.mPullRefreshView, "好文章") != null);
        row(all, R.id.mPullRefreshView, "好文章").findViewById(R.id.item_comment_delete).performClick();
        // Taps.confirm accepts the delete prompt; the wait then needs the row gone from both
        // lists.
        Taps.confirm();
        Await.until(() -> row(all, R.id.mPullRefreshView, "好文章") == null && row(a, R.id.act_news_detail_comment_rv, "好文章") == null);
    }

    @Test
    public void webPageCarriesTheUnionidLoadsGoesBackThroughHistoryAndRefreshesFromItsShareList() throws Exception {
        Accounts.logIn("13866660003");
        UserInfoBean me = UserSession.getUserInfo();
        // Takes the h5url of article 1055 in column 102.
        String link = Articles.row("102", "1055").getH5url(); // H5专题
        Bundle b = new Bundle();
        b.putString("share_url", link);
        b.putString("title", "专题");
        // The web screen reads share_url and title from the Bundle.
        WebNewsDetailActivity a = screens.open(WebNewsDetailActivity.class, b);
        ViewGroup root = a.findViewById(R.id.rootLayout);
        ShadowWebView page = web(root.getChildAt(0));
        // The user's unionid is appended with "&", so link already carries a query string: for
        // example, ...?id=1 becomes ...?id=1&unionid=U.
        assertEquals(link + "&unionid=" + me.getUnionid(), page.getLastLoadedUrl());
        // A real HTTP request to that URL must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection()).getResponseCode());

        // With back history present, title back calls goBack once instead of closing the screen.
        page.setCanGoBack(true);
        click(a, R.id.title_bar_back);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(a.isFinishing());

        click(a, R.id.title_bar_right_img);
        android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_gv);
        assertEquals(4, grid.getAdapter().getCount());
        // Of the four share items, item 3 swaps in a new web view: root keeps one child, but its
        // shadow differs.
        grid.performItemClick(null, 3, 3);
        assertEquals(1, root.getChildCount());
        assertTrue(web(root.getChildAt(0)) != page);
    }

    @Test
    public void legalPagesOpenByTheirIds() {
        // newArguments takes the title and an id; the loaded URL must end in that id followed by
        // .html.
        HtmlPageX5Activity privacy = screens.open(HtmlPageX5Activity.class, HtmlPageX5Activity.newArguments("隐私政策", "795890"));
        assertEquals("隐私政策", text(privacy, R.id.title_bar_title));
        assertTrue(shadowOf((android.webkit.WebView) privacy.findViewById(R.id.act_service_wv)).getLastLoadedUrl().endsWith("/795890.html"));
        HtmlPageX5Activity agreement = screens.open(HtmlPageX5Activity.class, HtmlPageX5Activity.newArguments("用户协议", "795899"));
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.act_service_wv)).getLastLoadedUrl().endsWith("/795879.html"));
    }

    // ---- rules and error paths

    @Test
    public void allCommentsLoadTenAPageAndAppendTheNext() {
        Accounts.logIn("13866660006");
        UserInfoBean me = UserSession.getUserInfo();
        // Posts twelve comments to article 1014 through updateBook, blocking on each, so all of
        // them exist before the screen opens.
        for (int i = 0; i < 12; i++) {
            ApiClient.getInstance().service.updateBook("1014", Accounts.map("wid", me.getId(), "token", UserSession.getToken(),
                    "content", "第" + i + "条")).blockingFirst();
        }
        AllCommentsActivity all = screens.open(AllCommentsActivity.class, AllCommentsActivity.buildArguments("1014"));
        RecyclerView rv = all.findViewById(R.id.mPullRefreshView);
        // The first page holds 10; loadMore appends the other 2, for 10 + 2 = 12.
        Await.until(() -> rv.getAdapter().getItemCount() == 10);
        all.loadMore();
        Await.until(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void onlyTheAuthorSeesDelete() {
        Accounts.logIn("13866660004");
        NewsDetailActivity a = article("1011");
        Await.until(() -> row(a, R.id.act_news_detail_comment_rv, "点赞") != null);
        // Someone else's comment hides delete, while the user's own new comment shows it.
        assertEquals(View.GONE, row(a, R.id.act_news_detail_comment_rv, "点赞").findViewById(R.id.item_comment_delete).getVisibility());
        click(a, R.id.act_news_detail_write_comment);
        input("我的看法");
        Await.until(() -> row(a, R.id.act_news_detail_comment_rv, "我的看法") != null);
        assertEquals(View.VISIBLE, row(a, R.id.act_news_detail_comment_rv, "我的看法").findViewById(R.id.item_comment_delete).getVisibility());
    }

    @Test
    public void countsFromTenThousandReadInWan() {
        NewsDetailActivity a = article("1012");
        Await.until(() -> text(a, R.id.act_news_detail_title).length() > 0);
        // Feeds showNewsDetail a bean parsed from lenient JSON to set the counts directly. 12345
        // likes reads 1.2万, 9999 stays as written because it is under ten thousand, and 25000
        // subscribers reads 2.5万.
        a.showNewsDetail(new Gson().fromJson("{id:'1012',title:'t',content:'',dateline:'1700000000',likes:'12345',"
                + "sharenum:'9999',booknum:3,nch:{id:'1',name:'n',num:'25000'}}", NewsDetailBean.class));
        assertEquals("1.2万", text(a, R.id.act_news_detail_like_num));
        assertEquals("9999", text(a, R.id.act_news_detail_sharenum));
        assertEquals("2.5万", text(a, R.id.title_bar_nch_subscribe_num_tv));
    }

    @Test
    public void imagePlaceholdersBecomeClickableImages() throws Exception {
        NewsDetailActivity a = article("1052");
        ShadowWebView wv = web(a.findViewById(R.id.act_news_detail_wv));
        // The article HTML arrives through loadDataWithBaseURL, so the test waits for that call.
        Await.until(() -> wv.getLastLoadDataWithBaseURL() != null);
        String html = wv.getLastLoadDataWithBaseURL().data;
        // Every <!--IMG# placeholder is gone, replaced by an img tag whose src is served by the
        // stub server and whose onclick calls openImage with its id.
        assertFalse(html.contains("<!--IMG#"));
        assertTrue(html.contains("<img id='IMG#1' src='" + StubServer.shared().url() + "files/pic-43a047.png' width='100%'"
                + " onclick='window.AndroidWebView.openImage(\"IMG#1\");' />"));

        // Calls openImage on the "AndroidWebView" bridge by reflection, as page JavaScript would.
        Object bridge = wv.getJavascriptInterface("AndroidWebView");
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, "IMG#1");
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowLargerDownloadActivity.class.getName(), viewer.getComponent().getClassName());
        // IMG#1 opens the viewer at index 1 with a list of 3 image URLs.
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertEquals(3, viewer.getStringArrayListExtra("urls").size());
    }

    @Test
    public void aGoneArticleClosesAndLoggedOutOrStaleSessionsOpenLogin() {
        NewsDetailActivity gone = article("999999");
        // An id the server doesn't know makes the article screen finish itself.
        Await.until(gone::isFinishing);

        NewsDetailActivity a = article("1012");
        Await.until(() -> text(a, R.id.act_news_detail_like_num).length() > 0);
        // While logged out, like starts LoginActivity instead of liking.
        click(a, R.id.act_news_detail_like);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Accounts.logIn("13866660005");
        // With a stale token, collect must log the user out, start LoginActivity and clear the
        // user id.
        Operator.put("token", "stale");
        click(a, R.id.act_news_detail_collect);
        Await.until(UserSession::isLoggedOut);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.getUserId());
    }
}
