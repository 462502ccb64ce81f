/*
 * Checks the three tip list screens and the tip hub fragment against what the server returns. find
 * walks a list, asserts that every row has its screen's type ("0" latest, "2" conversation, "1"
 * follow) and locates a tip id. The first test also checks the video and multi-picture row views,
 * opens a single picture, and toggles a like twice, comparing iszan on the row bean and on the
 * server. The second test fetches the four newest tips itself and expects them, in order, as
 * banner, first recommendation, second recommendation and first list row; it then taps the hub's
 * three buttons.
 */
package com.torvelio.hongmen.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Views;

/** The tip lists by type, with image and video rows, and the like toggle. */
@RunWith(RobolectricTestRunner.class)
public class TipListsTest {

    @Rule
    public final Screens screens = new Screens();

    /** The position of the tip in the screen's list, after checking every row has the screen's type. */
    private int find(Activity screen, String type, String tipId) {
        List<ReportMaterialBean> rows = TipSession.awaitRows(screen, R.id.mPullRefreshView);
        // Stays -1 when the id is absent from the list.
        int found = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Every row is checked, not only the rows up to the match, so a wrong type anywhere
            // fails.
            assertEquals(type, rows.get(i).getType());
            // If the id appears twice, the last position wins.
            if (rows.get(i).getId().equals(tipId)) found = i;
        }
        return found;
    }

    /**
     * Asks the server for this one tip (page size 1, type all) and returns its iszan, so the like
     * is checked beyond the screen.
     */
    private String iszanOnServer(String tipId) {
        java.util.Map<String, String> form = Accounts.session();
        form.put("type", "all");
        form.put("id", tipId);
        return TipSession.api().getReportMaterials(Accounts.map("tpp", "1", "loadnum", "0"), form)
                .blockingFirst().getData().get(0).getIszan();
    }

    @Test
    public void listsByTypeShowImageAndVideoRowsAndToggleLikes() {
        Accounts.logIn("13910100201");
        LatestActivity latest = screens.open(LatestActivity.class, (Intent) null);
        assertNotNull(TipSession.row(latest, find(latest, "0", "5004")).findViewById(R.id.item_news_video_img));
        ConversationActivity topics = screens.open(ConversationActivity.class, (Intent) null);
        // Only the row types of the topics list are checked; the position is not used.
        find(topics, "2", "5003");
        FollowActivity follow = screens.open(FollowActivity.class, (Intent) null);
        assertNotNull(TipSession.row(follow, find(follow, "1", "5002")).findViewById(R.id.my_comment_f_multi_img_rv));

        int row = find(follow, "1", "5001");
        // rows is the follow list's adapter list, so the waits below see the same bean that the
        // like updates.
        List<ReportMaterialBean> rows = TipSession.rows(follow, R.id.mPullRefreshView);
        // The single-picture view opens ShowLargerActivity.
        TipSession.row(follow, row).findViewById(R.id.my_comment_f_sing_img).performClick();
        assertEquals(ShowLargerActivity.class.getName(), shadowOf(follow).getNextStartedActivity().getComponent().getClassName());
        // The like view toggles: the first tap sets iszan to "1", the second back to "0", and each
        // state is then checked on the server.
        TipSession.row(follow, row).findViewById(R.id.my_comment_f_links_liner).performClick();
        Await.until(() -> "1".equals(rows.get(row).getIszan()));
        assertEquals("1", iszanOnServer("5001"));
        TipSession.row(follow, row).findViewById(R.id.my_comment_f_links_liner).performClick();
        Await.until(() -> "0".equals(rows.get(row).getIszan()));
        assertEquals("0", iszanOnServer("5001"));
    }

    private static List<ReportMaterialBean> listed(ReportMaterialFragment hub) {
        // Reads the adapter items of the hub's pull-refresh list, which the test reaches directly.
        return Views.items(hub.mPullRefreshView);
    }

    @Test
    public void theHubShowsTheNewestAsBannerAndRecommendedThenTheRestAndOpensTheLists() {
        Accounts.logIn("13910100202");
        // The four newest tips of all types, read straight from the API, give the order the hub
        // must show.
        List<ReportMaterialBean> newest = TipSession.api().getReportMaterials(Accounts.map("tpp", "4", "loadnum", "0"),
                Accounts.map("type", "all")).blockingFirst().getData();
        ReportMaterialFragment hub = new ReportMaterialFragment();
        AppCompatActivity host = screens.host(hub);

        // Waits until the banner, the second recommendation and the list have all been filled.
        Await.until(() -> !hub.bannerBeans.isEmpty() && hub.recommendedTwoBean != null && !listed(hub).isEmpty());
        assertEquals(newest.get(0).getId(), hub.bannerBeans.get(0).getId());
        // The first recommendation is compared by its title text, since the hub exposes it only as
        // a TextView.
        assertEquals(newest.get(1).getTitle(), hub.recommended_one_text.getText().toString());
        assertEquals(newest.get(2).getId(), hub.recommendedTwoBean.getId());
        assertEquals(newest.get(3).getId(), listed(hub).get(0).getId());

        // The buttons and the activity classes are paired by index, so the two arrays must keep
        // the same order.
        int[] buttons = {R.id.frg_report_material_latest_tv, R.id.frg_report_material_follow_tv, R.id.frg_report_material_conversation_tv};
        Class<?>[] lists = {LatestActivity.class, FollowActivity.class, ConversationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.getView().findViewById(buttons[i]).performClick();
            // Idles the main looper so the activity started by the click is recorded before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(lists[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
