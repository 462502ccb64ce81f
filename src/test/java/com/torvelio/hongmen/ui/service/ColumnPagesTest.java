/*
 * Hosts column fragments one at a time in a plain activity via Screens.host and checks their
 * lists, clicks and started intents. A tall 360×2400dp screen lets the lists lay out all the rows
 * the tests count. open puts string arguments in the fragment's bundle and remembers the host,
 * started reads the intents that host launched, and titles waits for a given row count before
 * reading each row's title. The tests cover the video tab, the service page's icon filter, empty
 * page and web links, the preach labels and header picture, the home news list, and the
 * container's tabs, which are rebuilt after a HomeEditEvent.
 */
package com.torvelio.hongmen.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Articles.pv;
import static testsupport.Views.text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.common.CommonContainerFragment;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.NewsListFragment;
import com.torvelio.hongmen.ui.preach.PreachFragment;
import com.torvelio.hongmen.ui.video.VideoFragment;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import homeevent.HomeEditEvent;
import bus.EventBusUtils;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Taps;

/** The column pages nothing adds to MainActivity, each hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ColumnPagesTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * The activity hosting the last opened fragment; started() reads from it, so open must run
     * first.
     */
    private AppCompatActivity host;

    private <F extends Fragment> F open(F fragment, String... args) {
        Bundle bundle = new Bundle();
        // args alternate key and value, e.g. "COL_ID", "102" puts COL_ID=102; an odd count throws
        // on the missing value.
        for (int i = 0; i < args.length; i += 2) bundle.putString(args[i], args[i + 1]);
        fragment.setArguments(bundle);
        host = screens.host(fragment);
        return fragment;
    }

    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Titles of the rows on screen (the list is laid out once the adapter has its rows). */
    private static List<String> titles(RecyclerView list, int count) {
        // Both the adapter count and the laid-out children must equal count, so the wait never
        // passes while the list holds a different number of rows.
        Await.until(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_news_title);
            // Falls back to the service icon's name, so icon lists can be read as well as news
            // lists.
            if (t == null) t = list.getChildAt(i).findViewById(R.id.item_service_name);
            // A row with neither view adds an empty string, keeping positions aligned.
            out.add(t == null ? "" : t.getText().toString());
        }
        return out;
    }

    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    // ---- the jobs

    @Test
    public void videoTabListsTheVideosAndAPlayRecordsAView() {
        RecyclerView list = list(open(new VideoFragment()), R.id.mPullRefreshView);
        assertEquals("[视频1：训练日常, 视频2：训练日常, 视频3：训练日常]", titles(list, 3).toString());
        String info = text(list.getChildAt(0), R.id.item_news_info);
        assertTrue(info, info.matches("\\d+阅读  \\d+天前"));
        // Taken before the play, so the wait below needs exactly one more for ("40", "1087").
        int before = pv("40", "1087");
        Taps.clickLater(((CoverStandardVideoPlayer) list.getChildAt(1).findViewById(R.id.item_news_video_img)).getStartButton());
        Await.until(() -> pv("40", "1087") == before + 1);
    }

    /** Counts the pages the list has shown (the page asks for column 118 twice as it opens: on load and after the icons). */
    private static int[] pages(RecyclerView list) {
        // A one-element array, so the anonymous observer can raise a count that the caller reads.
        int[] n = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged counts; range notifications such as notifyItemInserted go to
                // other callbacks and are not counted.
                n[0]++;
            }
        });
        return n;
    }

    @Test
    public void aServiceIconFiltersTheListAndASecondTapShowsTheWholeColumnAgain() {
        ServiceFragment service = open(new ServiceFragment());
        RecyclerView icons = list(service, R.id.labelRecyclerView), news = list(service, R.id.mPullRefreshView);
        // Registered before the opening loads finish, so those two loads give 2, the filtered page
        // 3 and the unfiltered page 4.
        int[] pages = pages(news);
        assertEquals("[服务点单, 专家咨询, 教材服务, 场地服务, 涉军维权]", titles(icons, 5).toString());
        Await.until(() -> pages[0] == 2);
        assertEquals("[服务平台使用说明]", titles(news, 1).toString());
        Taps.clickLater(icons.getChildAt(0));
        Await.until(() -> pages[0] == 3);
        assertEquals("[兵役登记指南, 退役军人事务办理]", titles(news, 2).toString());
        // The tapped icon is marked selected while its filter is active; the second tap clears
        // both the filter and the mark.
        assertEquals(true, icons.getChildAt(0).findViewById(R.id.item_service_icon).isSelected());
        Taps.clickLater(icons.getChildAt(0));
        Await.until(() -> pages[0] == 4);
        assertEquals("[服务平台使用说明]", titles(news, 1).toString());
        assertEquals(false, icons.getChildAt(0).findViewById(R.id.item_service_icon).isSelected());
    }

    @Test
    public void aServiceWebLinkCarriesTheSignedInUsersId() {
        String id = Accounts.logIn("13877770021").getId();
        // The link carries {unionid}, which the started intent's share_url must have replaced with
        // the logged-in user's id.
        open(new ServiceFragment()).handleClick("https://h5.example/join.html?u={unionid}", "1", "入驻", "default", "");
        assertEquals("https://h5.example/join.html?u=" + id, started().getStringExtra("share_url"));
    }

    @Test
    public void preachLabelsOpenTheColumnListOfTheirTag() {
        PreachFragment preach = open(new PreachFragment());
        RecyclerView labels = list(preach, R.id.labelRecyclerView);
        assertEquals("[党史宣讲第一课, 国防宣讲进校园, 宣讲团风采]", titles(list(preach, R.id.mPullRefreshView), 3).toString());
        Await.until(() -> labels.getChildCount() == 4);
        Taps.clickLater(labels.getChildAt(1));
        Bundle args = started().getExtras();
        // The second label opens the column list; its TYPE_ID, TITLE and TAG extras are joined
        // with spaces for one assertion.
        assertEquals("92 宣讲学习 宣讲学习", args.getString("TYPE_ID") + " " + args.getString("TITLE") + " " + args.getString("TAG"));
    }

    @Test
    public void homeNewsListPagesItsColumnAndRecordsAPlay() {
        RecyclerView list = list(open(new NewsListFragment(), "COL_ID", "102"), R.id.mPullRefreshView);
        List<String> titles = titles(list, 10);
        int before = pv("102", "1054");
        // The video row is found among the ten by its title, not by a fixed position.
        Taps.clickLater(((CoverStandardVideoPlayer) list.getChildAt(titles.indexOf("视频新闻")).findViewById(R.id.item_news_video_img)).getStartButton());
        Await.until(() -> pv("102", "1054") == before + 1);
    }

    @Test
    public void containerShowsTheChildColumnsAsTabsAndReloadsThemAfterAnEdit() {
        CommonContainerFragment container = open(new CommonContainerFragment(), "ID", "118");
        androidx.viewpager.widget.ViewPager pager = container.getView().findViewById(R.id.mViewPager);
        // Waits until the pager has an adapter with the five tabs for column 118.
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals("涉军维权", pager.getAdapter().getPageTitle(4).toString());
        // Keeps the first adapter, so the wait below sees the edit event replace it, not merely
        // refresh it.
        androidx.viewpager.widget.PagerAdapter first = pager.getAdapter();
        EventBusUtils.post(new HomeEditEvent());
        Await.until(() -> pager.getAdapter() != first);
    }

    // ---- rules

    @Test
    public void aVideoRowOpensItsDetailAndTheHeaderAsksAGuestToLogIn() {
        VideoFragment video = open(new VideoFragment());
        RecyclerView list = list(video, R.id.mPullRefreshView);
        // Called only to wait until the three video rows are laid out.
        titles(list, 3);
        Taps.clickLater(list.getChildAt(2));
        Intent detail = started();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The third row opens NewsDetailActivity; its id and type are joined into one string for
        // one assertion.
        assertEquals("1088 video", detail.getStringExtra("NEWS_ID") + " " + detail.getStringExtra("NEWS_TYPE"));
        // With no login in this test, the guest header is visible, and its login view opens
        // LoginActivity.
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.frg_home_no_login).getVisibility());
        Taps.clickLater(video.getView().findViewById(R.id.frg_home_login_status));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aServiceColumnWithoutNewsShowsTheEmptyPage() {
        ServiceFragment service = open(new ServiceFragment());
        RecyclerView icons = list(service, R.id.labelRecyclerView);
        int[] pages = pages(list(service, R.id.mPullRefreshView));
        titles(icons, 5);
        // Waits for the two opening loads before tapping the third icon, so the next change
        // counted is that icon's page.
        Await.until(() -> pages[0] == 2);
        Taps.clickLater(icons.getChildAt(2));
        Await.until(() -> pages[0] == 3);
        // The third icon's column has no news, so the empty layout shows and the list is hidden.
        assertEquals(View.VISIBLE, service.getView().findViewById(R.id.mPullEmptyLayout).getVisibility());
        assertEquals(View.GONE, list(service, R.id.mPullRefreshView).getVisibility());
    }

    @Test
    public void thePreachHeaderPictureOpensTheNewestItem() {
        PreachFragment preach = open(new PreachFragment());
        titles(list(preach, R.id.mPullRefreshView), 3);
        Taps.clickLater(preach.getView().findViewById(R.id.frg_service_pic));
        // The header picture opens the item whose id is 1080.
        assertEquals("1080", started().getStringExtra("NEWS_ID"));
    }
}
