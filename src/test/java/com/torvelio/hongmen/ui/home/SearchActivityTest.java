/*
 * Exercises SearchActivity under Robolectric. Each test opens the screen and waits for the four
 * hot words to load. It then types or taps a keyword and waits for the activity's isSearch flag to
 * drop, and checks the result list, the history tags, the screen each result row opens, and the
 * login gate on clearing history. The helpers all read the shared activity field, which only
 * open() sets, so open() has to run before results(), search() or tapResult(). Each test that logs
 * in uses its own account number.
 */
package com.torvelio.hongmen.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.torvelio.hongmen.widget.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import testsupport.Accounts;
import testsupport.Screens;
import testsupport.Taps;
import testsupport.Views;

import static testsupport.Await.until;

/** Search, hot words, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * Set by open() and read by every helper, so it stays null until a test calls open().
     */
    private SearchActivity activity;

    private SearchActivity open() {
        activity = screens.open(SearchActivity.class, (Intent) null);
        // Waiting for exactly four hot-word children means the hot-word request has answered
        // before a test taps a tag by index or measures tag positions.
        until(() -> activity.<TagFlowLayout>findViewById(R.id.search_hot_flowlayout).getChildCount() == 4);
        return activity;
    }

    private RecyclerView results() {
        return activity.findViewById(R.id.search_rv);
    }

    /**
     * Drives the same path as a user tap, then blocks until isSearch is false, so the result
     * adapter already holds the answer when the caller asserts on it.
     */
    private void search(String word) {
        activity.<TextView>findViewById(R.id.search_edit_et).setText(word);
        Taps.click(activity, R.id.search_confirm_tv);
        until(() -> !activity.isSearch);
    }

    /**
     * Scans only the rows currently attached to the RecyclerView, so the title must be among the
     * laid-out rows. getNextStartedActivity removes the intent it returns, so a later call sees
     * only starts made after this tap. If no attached row has that title, it fails with an
     * AssertionError naming the title.
     */
    private Intent tapResult(String title) {
        RecyclerView rv = results();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_news_title);
            if (t != null && title.equals(t.getText().toString())) {
                rv.getChildAt(i).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void searchShowsResultsAndTheWordJoinsHistory() {
        Accounts.logIn("13877770001");
        open();
        search("新闻");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_listview_layout).getVisibility());
        // The stub server's seed answers this keyword with five items.
        assertEquals(5, results().getAdapter().getItemCount());
        // The history flow fills in after the search result, so the test waits for it rather than
        // asserting at once. The account is used only by this test, so exactly one tag is
        // expected.
        until(() -> activity.<TagFlowLayout>findViewById(R.id.search_history_flowlayout).getChildCount() == 1);
        TextView word = (TextView) activity.<TagFlowLayout>findViewById(R.id.search_history_flowlayout).getChildAt(0);
        assertEquals("新闻", word.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_layout).getVisibility());
        // A whitespace-only text, set without tapping confirm, is enough to empty the list; the
        // text change alone clears the results.
        activity.<TextView>findViewById(R.id.search_edit_et).setText("  ");
        until(() -> results().getChildCount() == 0);
    }

    @Test
    public void hotWordSearchesAndLoadMoreAppendsTheNextPage() {
        open();
        activity.<TagFlowLayout>findViewById(R.id.search_hot_flowlayout).getChildAt(2).performClick(); // 要闻
        // A hot-word tap runs a search by itself and copies the word into the edit box, checked
        // below.
        until(() -> !activity.isSearch);
        assertEquals("要闻", activity.<TextView>findViewById(R.id.search_edit_et).getText().toString());
        assertEquals(10, results().getAdapter().getItemCount());
        // The first page holds ten items, so position 9 is the last row; scrolling there meets the
        // load-more condition.
        results().scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // dispatchOnScrollChanged is a hidden method, so it is called through reflection to fire
        // the scroll listeners that a real frame would fire.
        ReflectionHelpers.callInstanceMethod(results().getViewTreeObserver(), "dispatchOnScrollChanged"); // the next frame
        until(() -> results().getAdapter().getItemCount() > 10);
        // Ten from the first page plus ten from the second give 20.
        assertEquals(20, results().getAdapter().getItemCount());
    }

    @Test
    public void everyResultRowShowsItsTitleAndTheTagsFlowSideBySide() {
        open();
        TagFlowLayout hot = activity.findViewById(R.id.search_hot_flowlayout);
        // The first two hot tags share a top edge, which shows the flow layout puts tags side by
        // side on one line instead of stacking them.
        assertEquals(hot.getChildAt(0).getTop(), hot.getChildAt(1).getTop());
        for (String word : new String[]{"头条", "闻", "国防建设"}) {
            search(word);
            RecyclerView rv = Views.laidOut(results());
            // Rows are matched to items by adapter position rather than child index, because the
            // first attached child need not be item 0.
            List<NewsListNewBean> items = Views.items(rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                NewsListNewBean item = items.get(rv.getChildAdapterPosition(row));
                assertEquals(item.getTitle(), Views.text(row, R.id.item_news_title));
                // A row whose item has the "slide" style must have its image drawable set, not
                // just its title.
                if ("slide".equals(item.getStyle())) {
                    assertNotNull(row.<ImageView>findViewById(R.id.item_news_img).getDrawable());
                }
            }
        }
    }

    @Test
    public void emptyKeywordIsRefused() {
        open();
        TextView edit = activity.findViewById(R.id.search_edit_et);
        // With an empty box the confirm button is disabled, and the IME search action also starts
        // no search, so isSearch stays false.
        assertFalse(activity.findViewById(R.id.search_confirm_tv).isEnabled());
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(activity.isSearch);
        edit.setText("  ");
        Taps.click(activity, R.id.search_confirm_tv);
        // A keyword of only spaces is refused with a toast instead of running a search.
        until(() -> "请输入关键词".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resultsOpenDetailWebPageOrTipsAndWebPageNeedsLogin() {
        open();
        search("新闻");
        // A plain article opens NewsDetailActivity even for a guest. The web-page row sends a
        // guest to LoginActivity instead.
        assertEquals(NewsDetailActivity.class.getName(), tapResult("纯文字新闻").getComponent().getClassName());
        search("专题");
        assertEquals(LoginActivity.class.getName(), tapResult("H5专题").getComponent().getClassName());
        search("积水");
        Intent tips = tapResult("小区门口道路积水");
        // A tips row opens the report material list and passes its record id as the b_id extra.
        assertEquals(ReportMaterialListAcitivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("5001", tips.getStringExtra("b_id"));
        // Logging in while the activity stays open and then searching again makes the same
        // web-page row open WebNewsDetailActivity.
        Accounts.logIn("13877770002");
        search("专题");
        Intent web = tapResult("H5专题");
        assertEquals(WebNewsDetailActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void clearingHistoryNeedsLogin() {
        open();
        // As a guest, confirming the delete dialog shows a toast and opens the login screen
        // instead of clearing anything.
        Taps.click(activity, R.id.search_history_delete_tv);
        Taps.confirm();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Accounts.logIn("13877770003");
        search("国防");
        // The history block appears only after a search has added a word. Confirming delete hides
        // it and empties the flow.
        until(() -> activity.findViewById(R.id.search_history_layout).getVisibility() == View.VISIBLE);
        Taps.click(activity, R.id.search_history_delete_tv);
        Taps.confirm();
        until(() -> activity.findViewById(R.id.search_history_layout).getVisibility() == View.GONE);
        assertEquals(0, activity.<TagFlowLayout>findViewById(R.id.search_history_flowlayout).getChildCount());
    }
}
