/*
 * Tests following a blogger: from an article's title bar, in MySubscribeActivity's list, and on
 * the NCHMainActivity blogger page with its three article-list tabs. It also covers the guest and
 * expired-token login redirects, the header's title fading in on collapse, and the view count
 * recorded when a video row plays. Each test that logs in uses its own account, so follows stored
 * on the shared server are not shared between tests. tab() locates a page's list fragment by its
 * ARG_TYPE argument, and blogger() opens a page and waits until the profile name is filled.
 */
package com.torvelio.hongmen.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Articles.pv;
import static testsupport.Taps.click;
import static testsupport.Views.list;
import static testsupport.Views.rows;
import static testsupport.Views.text;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiClient;
import app.common.UserSession;
import prefs.Operator;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;

/** Following a blogger from an article, my follows, the blogger page. */
@RunWith(RobolectricTestRunner.class)
public class BloggerTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Returns the first attached NchNewsListFragment whose ARG_TYPE equals style, or null if the
     * pager has not created that page yet. This is why callers wait after switching pages.
     */
    static NchNewsListFragment tab(NCHMainActivity a, String style) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NchNewsListFragment && style.equals(f.getArguments().getString(NchNewsListFragment.ARG_TYPE))) {
                return (NchNewsListFragment) f;
            }
        }
        return null;
    }

    private NCHMainActivity blogger(String id) {
        // Waiting for a non-empty name shows that the blogger profile request has answered before
        // the test reads follow state.
        NCHMainActivity a = screens.open(NCHMainActivity.class, NCHMainActivity.newArguments(id));
        Await.until(() -> text(a, R.id.n_c_h_main_name).length() > 0);
        return a;
    }

    // ---- the job

    @Test
    public void followFromAnArticleShowsInMyFollowsAndOnTheBloggerPage() {
        Accounts.logIn("13855550001");
        NewsDetailActivity article = screens.open(NewsDetailActivity.class, NewsDetailActivity.buildArguments("1090", "default", true));
        View d = article.getWindow().getDecorView();
        // Both the follow label and the blogger name come from the article's response, so the test
        // waits for both before reading the follower count.
        Await.until(() -> text(d, R.id.title_bar_nch_subscribe_tv).equals("关注") && text(d, R.id.title_bar_nch_name_tv).length() > 0);
        // The count before following is kept so the blogger page can be checked for exactly one
        // more.
        int followers = Integer.parseInt(text(d, R.id.title_bar_nch_subscribe_num_tv));
        click(d.findViewById(R.id.title_bar_nch_subscribe_tv));
        Await.until(() -> text(d, R.id.title_bar_nch_subscribe_tv).equals("已关注"));

        MySubscribeActivity mine = screens.open(MySubscribeActivity.class, (Bundle) null);
        // The account follows only this blogger, so the list must show exactly one row, already
        // marked 已关注.
        Await.until(() -> rows(mine.findViewById(android.R.id.content)) == 1);
        View row = list(mine.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("国防教育号", text(row, R.id.itme_my_subscribe_list_name_tv));
        assertEquals("已关注", text(row, R.id.itme_my_subscribe_list_subscribe_tv));

        click(d.findViewById(R.id.title_bar_nch_nameAndsubscribe_liner));
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals(NCHMainActivity.class.getName(), next.getComponent().getClassName());
        // Opening the intent the article started keeps its extras, so the page shown is the one
        // the article links to.
        NCHMainActivity page = screens.open(NCHMainActivity.class, next);
        View p = page.getWindow().getDecorView();
        Await.until(() -> text(p, R.id.act_n_c_h_main_focus_ck).equals("已关注"));
        assertEquals("国防教育号", text(p, R.id.n_c_h_main_name));
        // The follower count has grown by one; for example 7 before following must read 关注 8.
        assertTrue(text(p, R.id.act_n_c_h_main_read_look_tv).endsWith("关注 " + (followers + 1)));

        ViewPager pager = page.findViewById(R.id.act_personal_homepage_vp);
        assertEquals("全部文章视频", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1) + pager.getAdapter().getPageTitle(2));
        // The seeded blogger has three items in all: two articles and one video. Each tab's list
        // fills after its own request.
        Await.until(() -> rows(tab(page, "all").getView()) == 3);
        pager.setCurrentItem(1);
        Await.until(() -> rows(tab(page, "default").getView()) == 2);
        pager.setCurrentItem(2);
        // The third page is created lazily, so idle() runs before tab() can find the video
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> rows(tab(page, "video").getView()) == 1);
        assertEquals("国防教育号：训练视频", text(list(tab(page, "video").getView()).getChildAt(0), R.id.item_news_title));
    }

    // ---- the rules

    @Test
    public void unfollowFromMyFollowsAndFromTheBloggerPage() {
        Accounts.logIn("13855550002");
        NCHMainActivity page = blogger("2");
        View p = page.getWindow().getDecorView();
        assertEquals("关注", text(p, R.id.act_n_c_h_main_focus_ck));
        click(p.findViewById(R.id.act_n_c_h_main_focus_ck));
        Await.until(() -> text(p, R.id.act_n_c_h_main_focus_ck).equals("已关注"));

        MySubscribeActivity mine = screens.open(MySubscribeActivity.class, (Bundle) null);
        View m = mine.findViewById(android.R.id.content);
        Await.until(() -> rows(m) == 1);
        click(list(m).getChildAt(0).findViewById(R.id.itme_my_subscribe_list_subscribe_tv));
        // Unfollowing from the list only relabels the row to 关注 without removing it. The direct
        // API call confirms the server now holds no follows for this account.
        Await.until(() -> text(list(m).getChildAt(0), R.id.itme_my_subscribe_list_subscribe_tv).equals("关注"));
        assertTrue(ApiClient.getInstance().service.getMySubscribes(Accounts.map("tpp", "10", "loadnum", "0"),
                Accounts.session()).blockingFirst().getData().isEmpty());

        click(list(m).getChildAt(0));
        Intent next = shadowOf(mine).getNextStartedActivity();
        // Tapping the row opens the blogger page with that blogger's id in the DATA_UID extra.
        assertEquals("2", next.getStringExtra("DATA_UID"));
    }

    @Test
    public void guestsSeeTheBloggerPageButFollowingAsksForLogin() {
        NCHMainActivity page = blogger("1");
        View p = page.getWindow().getDecorView();
        assertEquals("关注", text(p, R.id.act_n_c_h_main_focus_ck));
        click(p.findViewById(R.id.act_n_c_h_main_focus_ck));
        // For a guest, the follow tap opens the login screen instead of changing the follow state.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaleSessionIsEndedWhenFollowing() {
        Accounts.logIn("13855550003");
        NCHMainActivity page = blogger("1");
        // Replacing the stored token after login makes the follow request carry a token the server
        // rejects. The app then ends the session and opens login.
        Operator.put("token", "stale");
        click(page.findViewById(R.id.act_n_c_h_main_focus_ck));
        Await.until(UserSession::isLoggedOut);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collapsingTheHeaderShowsTheTitleAndExpandingHidesIt() {
        NCHMainActivity page = blogger("1");
        View title = page.findViewById(R.id.title_bar_title);
        assertEquals("博主中心", text(page, R.id.title_bar_title));
        // The title starts fully transparent while the header is expanded. A delta of zero means
        // the alpha must match exactly.
        assertEquals(0f, title.getAlpha(), 0f);
        com.google.android.material.appbar.AppBarLayout bar = page.findViewById(R.id.act_personal_homepage_appbar);
        // Collapsing without animation, plus 100 ms of looper time for the offset listener, sets
        // the alpha to exactly 1; expanding sets it back to 0.
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1f, title.getAlpha(), 0f);
        bar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(0f, title.getAlpha(), 0f);
    }

    @Test
    public void playingAVideoRowRecordsAView() {
        NCHMainActivity page = blogger("1");
        ((ViewPager) page.findViewById(R.id.act_personal_homepage_vp)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> tab(page, "video") != null && rows(tab(page, "video").getView()) == 1);
        // The view count of video 1091 is read before playing, and tapping start must raise it by
        // exactly one.
        int before = pv("1091");
        CoverStandardVideoPlayer player = list(tab(page, "video").getView()).getChildAt(0).findViewById(R.id.item_news_video_img);
        click(player.getStartButton());
        Await.until(() -> pv("1091") == before + 1);
    }
}
