/*
 * Hosts a NewsListFragment2 for column 102, waits until its ten rows are loaded and laid out, and
 * then reads the fragment's adapter, recycler view and newsList directly. It checks three things:
 * the view type and visible title of each row, the screen that a tap on each kind of row starts,
 * and that a channel link opens a CommonListActivity whose own list loads that channel. Taps call
 * onNewsItemClick instead of touching views, and started intents are read back from the
 * Robolectric shadow.
 */
package app.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.common.CommonListActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.UserSession;
import testsupport.Await;
import testsupport.Screens;

/** The rules a column's list rests on, on column 102 (one row of each style). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NewsListRulesTest {

    @Rule
    public final Screens screens = new Screens();
    private AppCompatActivity activity;
    private NewsListFragment2 list;

    @Before
    public void setUp() {
        list = NewsListFragment2.newInstance("102", "");
        activity = screens.host(list);
        // Both counts must reach ten. The tall 2400dp screen from the qualifiers keeps every row a
        // child of the recycler view, and the first test indexes those children by position.
        Await.until(() -> list.adapter.getItemCount() == 10 && list.recyclerView.getChildCount() == 10);
    }

    /**
     * Finds a loaded item by id; an unknown id fails the test with that id as the message.
     */
    private NewsListNewBean row(String id) {
        for (NewsListNewBean item : list.newsList) if (item.getId().equals(id)) return item;
        throw new AssertionError(id);
    }

    /**
     * Calls the click handler directly and returns the next intent started on the activity, or
     * null when the tap starts nothing. Reading it consumes that intent.
     */
    private Intent click(String id) {
        list.onNewsItemClick(row(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachStyleTakesItsRowAndDraws() {
        // layouts of NewsListFragment2: slide, headline, sublist, text, single image, big picture, three images, video
        Map<String, Integer> types = new LinkedHashMap<>();
        // A LinkedHashMap keeps list order, so its toString can be compared with one expected
        // string.
        for (int i = 0; i < list.newsList.size(); i++) {
            NewsListNewBean item = list.newsList.get(i);
            types.put(item.getStyle() + ":" + item.getId(), list.adapter.getItemViewType(i));
            // a slide shows its first slide's title, a headline ticker its first label, other rows the title
            boolean slide = item.getStyle().equals("slide"), ticker = item.getStyle().equals("sublist");
            // A headline ticker's title lives in the first child of its item_news_sublist
            // container, not in the row itself.
            View row = ticker ? ((ViewGroup) list.recyclerView.getChildAt(i).findViewById(R.id.item_news_sublist)).getChildAt(0) : list.recyclerView.getChildAt(i);
            TextView shown = row.findViewById(slide ? R.id.xbanner_tv : R.id.item_news_title);
            assertEquals(slide ? item.getSlidelist().get(0).getTitleX() : ticker ? item.getSublist().get(0).getTitleY() : item.getTitle(),
                    shown.getText().toString());
        }
        // The type follows the row, not the style alone: the default rows 1050 and 1051 get 3 and
        // 4.
        assertEquals("{default:1050=3, default:1051=4, pics:1052=6, bigpic:1053=5, video:1054=7, h5:1055=4, sublist:1056=1, "
                + "default:1057=3, default:1058=3, slide:1059=0}", types.toString());
    }

    @Test
    public void aTapRoutesByTheLink() {
        Intent article = click("1050");
        assertEquals("com.torvelio.hongmen.ui.home.NewsDetailActivity", article.getComponent().getClassName());
        assertEquals("1050", article.getStringExtra("NEWS_ID"));
        // A plain tap on the sublist row starts no screen.
        assertNull(click("1056"));
        list.handleLink("ncnews://article_1011", "1057", "", "default", "");
        assertEquals("1011", shadowOf(activity).getNextStartedActivity().getStringExtra("NEWS_ID"));
        Intent web = click("1055");
        assertEquals("com.torvelio.hongmen.ui.home.WebNewsDetailActivity", web.getComponent().getClassName());
        assertEquals(row("1055").getH5url(), web.getStringExtra("share_url"));
        // While logged out, row 1058 leads to login. Once a session with id 10001 exists, the same
        // tap opens its h5 url with {unionid} replaced by 10001.
        assertEquals("com.torvelio.hongmen.ui.LoginRegister.LoginActivity", click("1058").getComponent().getClassName());
        UserInfoBean user = new UserInfoBean();
        user.setId("10001");
        UserSession.saveUserInfo(user);
        UserSession.login();
        assertEquals(row("1058").getH5url().replace("{unionid}", "10001"), click("1058").getStringExtra("share_url"));
    }

    @Test
    public void aChannelLinkOpensThatChannelsListInItsOwnScreen() {
        Intent channel = click("1057");
        // Opens the screen from the exact intent the tap produced, so its title and list come from
        // what the tap put in it.
        CommonListActivity screen = screens.open(CommonListActivity.class, channel);
        assertEquals("进入军史频道", text(screen, R.id.title));
        ViewPager pager = screen.findViewById(R.id.pager);
        NewsListFragment channelList = (NewsListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The channel's list is a NewsListFragment, not NewsListFragment2. It loads two items, the
        // first being 1067.
        Await.until(() -> channelList.adapter.getItemCount() == 2);
        assertEquals("1067", channelList.newsList.get(0).getId());
    }
}
