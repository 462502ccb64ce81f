/*
 * Drives the blogger hub fragment through its three pager pages in one Robolectric test. The first
 * page must show four news rows, and starting the video of the 国防教育号 row raises pv for 1091 by
 * one. On the ranking page the first row's follow label flips to 已关注, and tapping the row opens
 * NCHMainActivity already showing the follow. The third page lists four rows with a fixed top
 * article. Each page's fragment is looked up by the tag that FragmentPagerAdapter gives each
 * position.
 */
package com.torvelio.hongmen.ui.nch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Articles.pv;
import static testsupport.Taps.click;
import static testsupport.Views.list;
import static testsupport.Views.rows;
import static testsupport.Views.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.mine.NCHMainActivity;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;

/** The blogger hub (news of all bloggers, the ranking with its follow button). */
@RunWith(RobolectricTestRunner.class)
public class NchHubTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Builds the tag "android:switcher:<pager id>:<position>" that FragmentPagerAdapter gives the
     * fragment it adds; the result is null until the pager has created that position.
     */
    static Fragment page(NchMainFragment hub, int i) {
        return hub.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + i);
    }

    @Test
    public void theHubListsBloggerNewsAndTheRankingFollowsAndOpensABlogger() {
        Accounts.logIn("13855550021");
        NchMainFragment hub = new NchMainFragment();
        AppCompatActivity host = screens.host(hub);
        ViewPager pager = hub.getView().findViewById(R.id.mViewPager);
        assertEquals("全部南昌榜融媒精选", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1) + pager.getAdapter().getPageTitle(2));

        // Waits for exactly four rows, so the scan below can read children 0 to 3.
        Await.until(() -> rows(page(hub, 0).getView()) == 4);
        View videoRow = null;
        for (int i = 0; i < 4; i++) {
            View r = list(page(hub, 0).getView()).getChildAt(i);
            // If no row has this title, videoRow stays null and the cast and click below throw.
            if (text(r, R.id.item_news_title).equals("国防教育号：训练视频")) videoRow = r;
        }
        // Taken before the play, so the wait below needs exactly one more.
        int before = pv("1091");
        click(((CoverStandardVideoPlayer) videoRow.findViewById(R.id.item_news_video_img)).getStartButton());
        Await.until(() -> pv("1091") == before + 1);

        pager.setCurrentItem(1);
        // setCurrentItem leaves work queued on the main looper; idling it lets the pager create
        // page 1's fragment before page() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        View ranking = page(hub, 1).getView();
        Await.until(() -> rows(ranking) >= 2);
        View first = list(ranking).getChildAt(0);
        assertEquals("国防教育号", text(first, R.id.itme_nch_ranking_list_name_tv));
        assertEquals("关注", text(first, R.id.itme_nch_ranking_list_subscribe_tv));
        click(first.findViewById(R.id.itme_nch_ranking_list_subscribe_tv));
        Await.until(() -> text(list(ranking).getChildAt(0), R.id.itme_nch_ranking_list_subscribe_tv).equals("已关注"));

        while (shadowOf(host).getNextStartedActivity() != null) ;
        click(list(ranking).getChildAt(0));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NCHMainActivity.class.getName(), next.getComponent().getClassName());
        NCHMainActivity blog = screens.open(NCHMainActivity.class, next);
        Await.until(() -> text(blog, R.id.act_n_c_h_main_focus_ck).equals("已关注"));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> rows(page(hub, 2).getView()) == 4);
        View top = list(page(hub, 2).getView()).getChildAt(0);
        assertEquals("要闻第2条：国防建设新进展", text(top, R.id.item_news_title));
        // The line is author, two spaces, a read count, two spaces and an hours-ago age; only the
        // shape is checked because the numbers vary.
        assertTrue(text(top, R.id.item_news_info).matches("国防教育号  \\d+阅读  \\d+小时前"));
    }
}
