/*
 * Robolectric tests of the 我的 lists: messages, own comments and replies, likes, collections and
 * history. Before each test a new account logs in, and its session map is kept so the test can
 * call ApiService directly. Data is either created through the API or by acting in an article
 * screen. Each test then checks that the list screen shows it and that deleting from the screen
 * also empties the server's list.
 */
package com.torvelio.hongmen.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.click;
import static testsupport.Taps.confirm;
import static testsupport.Views.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiClient;
import app.api.ApiService;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Views;

/** The 我的 lists against the stand-in server, logged in as a fresh user each. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * Static, so the count survives across test instances: the first login uses 13900001000, the
     * next 13900001001.
     */
    private static int users;
    private ApiService api;
    private Map<String, String> session;

    @Before
    public void logIn() {
        // Direct service calls used to set up data and to check what the server holds.
        api = ApiClient.getInstance().service;
        Accounts.logIn("1390000" + (1000 + users++));
        session = Accounts.session();
    }

    /**
     * Counts the adapter's items, not the rows that are laid out.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Edit, select all, delete, confirm. */
    private static void deleteAll(Activity screen) {
        // Enters edit mode, selects all, deletes and confirms the dialog.
        click(screen, R.id.title_bar_right_tv);
        click(screen, R.id.act_my_collect_select_all);
        click(screen, R.id.act_my_collect_delete_tv);
        confirm();
    }

    /**
     * A non-empty like count shows that the article's details have loaded.
     */
    private NewsDetailActivity openArticle(String id) {
        NewsDetailActivity article = screens.open(NewsDetailActivity.class, NewsDetailActivity.buildArguments(id, "default", true));
        TextView likes = article.findViewById(R.id.act_news_detail_like_num);
        Await.until(() -> likes.getText().length() > 0);
        return article;
    }

    @Test
    public void readingAnUnreadMessageDropsTheBadgeAndEditModeDeletes() {
        MineFragment mine = new MineFragment();
        screens.host(mine);
        // A new account starts with 2 unread messages.
        Await.until(() -> mine.msgCount == 2);

        MyMessageActivity messages = screens.open(MyMessageActivity.class, (Intent) null);
        Await.until(() -> count(messages.mPullRefreshView) == 2);
        // Opening the first message reads it, which takes the count to 1 both in the fragment and
        // on the server.
        Views.row(messages.mPullRefreshView, 0).performClick();
        MyMessageDetailsActivity detail = screens.open(MyMessageDetailsActivity.class, shadowOf(messages).getNextStartedActivity());
        Await.until(() -> detail.mtitleTv.getText().length() > 0);
        assertEquals(1, mine.msgCount);
        assertEquals(1, api.getUserInfo(session).blockingFirst().getData().getMsg());

        // In edit mode a tap on a row selects it instead of opening it.
        click(messages, R.id.title_bar_right_tv);
        Views.row(messages.mPullRefreshView, 1).performClick();
        click(messages, R.id.act_my_collect_delete_tv);
        confirm();
        Await.until(() -> count(messages.mPullRefreshView) == 1);
        // Deleting the second message, which was still unread, takes the count to 0. The server
        // then lists one message.
        assertEquals(0, mine.msgCount);
        assertEquals(1, api.getMyMessages(Accounts.map("tpp", "10"), session).blockingFirst().getData().size());
    }

    @Test
    public void myCommentsAndRepliesListWhatIWroteAndDeleteIt() {
        // Copies the session so the content and pid added below do not change the shared map.
        Map<String, String> comment = new HashMap<>(session);
        comment.put("content", "好文章");
        api.updateBook("1001", comment).blockingFirst();
        // The reply's pid is the id of the comment just posted, which is the first entry in the
        // user's own comment list.
        comment.putAll(Accounts.map("content", "同意", "pid", api.getMyComments(Accounts.map(), session).blockingFirst().getData().get(0).getId()));
        api.updateBook("1001", comment).blockingFirst();
        MyCommentActivity screen = screens.open(MyCommentActivity.class, (Intent) null);
        MyCommentFFragment comments = (MyCommentFFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Only the top-level comment shows in this page, although two were posted.
        Await.until(() -> count(comments.mPullRefreshView) == 1);
        View mine = Views.row(comments.mPullRefreshView, 0);
        assertEquals("好文章", text(mine, R.id.item_comment_content));
        mine.findViewById(R.id.item_comment_title).performClick();
        // Tapping the title opens the article with id 1001 passed as NEWS_ID.
        assertEquals("1001", shadowOf(screen).getNextStartedActivity().getStringExtra("NEWS_ID"));

        screen.mViewPager.setCurrentItem(1);
        MyReplyFragment replies = (MyReplyFragment) screen.getSupportFragmentManager().getFragments().get(1);
        // The reply page may not have created its list yet, hence the null check.
        Await.until(() -> replies.mPullRefreshView != null && count(replies.mPullRefreshView) == 1);
        assertEquals("同意", text(Views.row(replies.mPullRefreshView, 0), R.id.item_comment_reply_tv));

        // Deleting from the comment row empties the server's list as well.
        mine.findViewById(R.id.item_comment_delete).performClick();
        confirm();
        Await.until(() -> count(comments.mPullRefreshView) == 0);
        assertTrue(api.getMyComments(Accounts.map(), session).blockingFirst().getData().isEmpty());
    }

    @Test
    public void aLikedArticleIsListedUntilUnlikedInTheArticle() {
        NewsDetailActivity article = openArticle("1001");
        click(article, R.id.act_news_detail_like);
        Await.until(() -> !api.getMyLikes(Accounts.map(), session).blockingFirst().getData().isEmpty());

        MyLikeActivity likes = screens.open(MyLikeActivity.class, (Intent) null);
        Await.until(() -> count(likes.mPullRefreshView) == 1);
        // Unliking in the article that is still open also empties the already open likes list.
        click(article, R.id.act_news_detail_like);
        Await.until(() -> count(likes.mPullRefreshView) == 0);
    }

    @Test
    public void aCollectedArticleIsListedAndSelectAllDeletesIt() {
        click(openArticle("1002"), R.id.act_news_detail_collect);
        Await.until(() -> !api.getMyNewsBox(Accounts.map(), session).blockingFirst().getData().isEmpty());

        CollectNewsActivity collected = screens.open(CollectNewsActivity.class, (Intent) null);
        Await.until(() -> count(collected.mPullRefreshView) == 1);
        // Enters edit mode and selects the row, then taps select all. The label then reads 全选.
        click(collected, R.id.title_bar_right_tv);
        Views.row(collected.mPullRefreshView, 0).performClick();
        click(collected, R.id.act_my_collect_select_all);
        assertEquals("全选", Views.text(collected, R.id.act_my_collect_select_all));
        // Leaves edit mode, so deleteAll starts again from a clean selection.
        click(collected, R.id.title_bar_right_tv);
        deleteAll(collected);
        Await.until(() -> count(collected.mPullRefreshView) == 0);
        assertTrue(api.getMyNewsBox(Accounts.map(), session).blockingFirst().getData().isEmpty());
    }

    @Test
    public void anOpenedArticleFillsTheHistoryAndCanBeDeleted() {
        // Opening an article is enough to record it in the history.
        openArticle("1003");
        BrowsingHistoryActivity history = screens.open(BrowsingHistoryActivity.class, (Intent) null);
        Await.until(() -> count(history.mPullRefreshView) == 1);
        deleteAll(history);
        Await.until(() -> count(history.mPullRefreshView) == 0);
        assertTrue(api.getMyLogs(Accounts.map(), session).blockingFirst().getData().isEmpty());
    }
}
