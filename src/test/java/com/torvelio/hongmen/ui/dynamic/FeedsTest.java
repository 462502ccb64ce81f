/*
 * Hosts the home and honour tab fragments, waits for their ViewPager to get an adapter, then walks
 * two levels of pager to reach a column's list and checks what it loaded. page(root, i) selects
 * outer column i and returns its fragment. Calling page again on that fragment's view picks inner
 * page 0, where the list lives. Fragments come from FragmentPagerAdapter.getItem, so the tests
 * read fields such as adapter, newsList and typeId directly. Items are compared by id strings in
 * list order.
 */
package com.torvelio.hongmen.ui.dynamic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.honor.HonorFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiClient;
import app.newslist.NewsListFragment;
import basefragment.BaseFragment;
import bus.EventBusUtils;
import homeevent.HomeEditEvent;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Views;

/** The 首页 and 荣誉 tabs as MainActivity adds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Hosts tab and returns its root view only once the pager has an adapter, so callers never
     * meet a null adapter.
     */
    private View tabs(Fragment tab) {
        screens.host(tab);
        ViewPager pager = tab.getView().findViewById(R.id.mViewPager);
        Await.until(() -> pager.getAdapter() != null);
        return tab.getView();
    }

    /** Selects page i of the pager in root and returns its fragment, once its view exists. */
    private static Fragment page(View root, int i) {
        ViewPager pager = root.findViewById(R.id.mViewPager);
        // Passing false skips the smooth scroll, so the switch needs no animation time.
        pager.setCurrentItem(i, false);
        // The returned fragment may have no view yet, so the wait below holds until it does and
        // callers can search it.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        Await.until(() -> page.getView() != null);
        return page;
    }

    /**
     * Keeps getId of each item in list order, so string comparisons also check ordering; wrapping
     * the result in a LinkedHashSet counts distinct ids.
     */
    private static List<String> ids(List<NewsListNewBean> items) {
        List<String> ids = new ArrayList<>();
        for (NewsListNewBean item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void homeTabListsTheColumnsAndTheFirstColumnsItems() {
        View home = tabs(DynamicFragment.newInstance("89"));
        ViewPager pager = home.findViewById(R.id.mViewPager);
        List<String> titles = new ArrayList<>(), pages = new ArrayList<>();
        // Records each column's title and the class of its inner page 0, so the two lists line up
        // by index. For example, column 0's inner page is expected to be MixedNewsFragment.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
            pages.add(page(page(home, i).getView(), 0).getClass().getSimpleName());
        }
        assertEquals("[推荐, 要闻, 国防教育, 综合, 骨干, 理论, 顾问团]", titles.toString());
        assertEquals("[MixedNewsFragment, NewsListFragment2, SublistNewsFragment, NewsListFragment2, BackboneGridFragment, "
                + "ConstructListFragment, EduGroupFragment]", pages.toString());
        // The same inner page is read here as a NewsListFragment; the wait holds until exactly
        // three items arrive, in the order 1001, 1002, 1003.
        NewsListFragment first = (NewsListFragment) page(page(home, 0).getView(), 0);
        Await.until(() -> first.adapter.getItemCount() == 3);
        assertEquals("[1001, 1002, 1003]", ids(first.newsList).toString());
    }

    @Test
    public void savedChannelsRebuildTheHomeTabsWithTheirOwnPages() {
        // Logging in provides the session map that the channel save below sends.
        Accounts.logIn("13855551001");
        View home = tabs(DynamicFragment.newInstance("89"));
        Map<String, String> edit = Accounts.session();
        // Saves a two-channel list straight through the API, then posts HomeEditEvent to the
        // hosted home tab. The pager ends with three tabs, with 102 and 88 at positions 1 and 2.
        edit.put("channel", "102,88");
        // blockingFirst waits for the save, so the event is posted only after the server holds the
        // new list.
        ApiClient.getInstance().service.editColumn(edit).blockingFirst();
        EventBusUtils.post(new HomeEditEvent());
        ViewPager pager = home.findViewById(R.id.mViewPager);
        Await.until(() -> pager.getAdapter().getCount() == 3);
        assertEquals("102", ((NewsListFragment) page(page(home, 1).getView(), 0)).typeId);
        assertEquals("88", ((NewsListFragment) page(page(home, 2).getView(), 0)).typeId);
    }

    @Test
    public void newsListLoadsASecondPageAndAnEmptyPageRefreshes() {
        // Takes inner page 0 of column 1; its first page holds 20 items.
        NewsListFragment news = (NewsListFragment) page(page(tabs(DynamicFragment.newInstance("89")), 1).getView(), 0);
        Await.until(() -> news.adapter.getItemCount() == 20);
        // Load-more adds a second page, bringing the list to 25 distinct ids, so the 5 new items
        // repeat none of the first 20.
        news.onLoadMore();
        Await.until(() -> news.adapter.getItemCount() != 20);
        assertEquals(25, new LinkedHashSet<>(ids(news.newsList)).size());
        // A further load-more is expected to bring the list back to a 20-item first page starting
        // at id 1011.
        news.onLoadMore();
        Await.until(() -> news.adapter.getItemCount() == 20);
        assertEquals("1011", news.newsList.get(0).getId());
    }

    @Test
    public void honourTabShowsTheTopThreeAndTheGridAndDropsRepeatsOfTheLastPage() {
        // Opens the honour tab for "98", outer column 1, inner page 0.
        Fragment classic = page(page(tabs(HonorFragment.newInstance("98")), 1).getView(), 0);
        RecyclerView top = classic.getView().findViewById(R.id.top3RecyclerView);
        RecyclerView grid = classic.getView().findViewById(R.id.mPullRefreshView);
        // Once the top list has items, it must hold 1072 to 1074 and the grid 17 more, 20 in all.
        Await.until(() -> top.getAdapter().getItemCount() > 0);
        assertEquals("[1072, 1073, 1074]", ids(Views.items(top)).toString());
        assertEquals(17, grid.getAdapter().getItemCount());
        // the next page starts at the grid's count (17), so it repeats the last three of the first page
        ((BaseFragment<?>) classic).onLoadMore();
        Await.until(() -> grid.getAdapter().getItemCount() != 17);
        List<String> all = ids(Views.items(top));
        all.addAll(ids(Views.items(grid)));
        // After the next page, 24 ids in all and 24 distinct: 3 + 17 + 4 new, with no repeat
        // surviving.
        assertEquals(24, all.size());
        assertEquals(24, new LinkedHashSet<>(all).size());
    }
}
