/*
 * Posts records on a tip's detail screens through the bottom-sheet dialog and checks which list
 * shows each record and with what tag. On FollowMaterialDetailsActivity the author's record lands
 * in the follow-up list tagged [爆料人] while the chat list stays hidden. Another user's record lands
 * in the chat list tagged [网友] while the follow-up list stays hidden.
 * LatestMaterialDetailsActivity lists both kinds in its single comment list. Screens are opened
 * with the tip id as extra b_id.
 */
package com.torvelio.hongmen.ui.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.report.bean.MaterialDescRecordBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Accounts;
import testsupport.Await;
import testsupport.Picker;
import testsupport.Screens;
import testsupport.Taps;

/** A tip's detail, its follow-up and chat records, a record posted from the bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class TipDetailTest {

    @Rule
    public final Screens screens = new Screens();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Waits for a non-empty title, taken as the sign that the tip has loaded, before any post.
     */
    private FollowMaterialDetailsActivity open(String tipId) {
        FollowMaterialDetailsActivity detail = screens.open(FollowMaterialDetailsActivity.class,
                TipSession.withTip(FollowMaterialDetailsActivity.class, tipId));
        Await.until(() -> ((android.widget.TextView) detail.findViewById(R.id.act_news_detail_title)).length() > 0);
        return detail;
    }

    private LatestMaterialDetailsActivity latest(String tipId) {
        return screens.open(LatestMaterialDetailsActivity.class, TipSession.withTip(LatestMaterialDetailsActivity.class, tipId));
    }

    /** Writes text (and pictures when the picker folder holds some) in the bottom sheet and sends it. */
    private void post(Activity detail, String text, boolean withPicture) {
        Taps.click(detail, R.id.act_news_detail_write_comment);
        // The sheet is whichever dialog was shown last, so the tap above must be what opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (withPicture) {
            ((GridView) sheet.findViewById(R.id.act_release_graphic_img_gv)).performItemClick(null, 0, 0);
            Picker.answer(detail);
        }
        ((EditText) sheet.findViewById(R.id.act_release_graphic_content)).setText(text);
        // The title bar's right-hand view sends the record.
        sheet.findViewById(R.id.title_bar_right_tv).performClick();
        Await.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<MaterialDescRecordBean> shown(FollowMaterialDetailsActivity detail, int listId) {
        // Requires visibility as well as rows, so a list that holds rows but is hidden does not
        // count.
        Await.until(() -> detail.findViewById(listId).getVisibility() == View.VISIBLE && !TipSession.rows(detail, listId).isEmpty());
        return TipSession.rows(detail, listId);
    }

    /** On a follow tip (type 1, seed tip 5001 of the seed user 900) the author's record is a follow-up. */
    @Test
    public void authorPostsAFollowUpWithAPicture() throws Exception {
        Accounts.logIn("13800000900");
        // The album folder is given one picture, which the record's image list of size 1 checks
        // below.
        Picker.folder(tmp.newFolder("album"), 1);
        FollowMaterialDetailsActivity detail = open("5001");

        post(detail, "物业已派人加固。", true);
        MaterialDescRecordBean record = shown(detail, R.id.act_news_detail_comment_rv).get(0);
        assertEquals("[爆料人]", record.getTag());
        assertEquals(1, record.getImglist().size());
        // The author's follow-up leaves the chat list hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.act_follow_detail_chat_rv).getVisibility());
    }

    /** Anyone but the author lands on 网友交流 after posting; the record is tagged [网友]. */
    @Test
    public void netizenPostLandsOnTheChatTab() {
        Accounts.logIn("13910100102");
        String tip = TipSession.publish("公交站牌看不清");
        // A second account logs in after publishing, so the poster is not the tip's author.
        Accounts.logIn("13910100103");
        FollowMaterialDetailsActivity detail = open(tip);

        post(detail, "我也发现了。", false);
        MaterialDescRecordBean record = shown(detail, R.id.act_follow_detail_chat_rv).get(0);
        assertEquals("[网友]", record.getTag());
        assertEquals(View.GONE, detail.findViewById(R.id.act_news_detail_comment_rv).getVisibility());

        // The same record is read again from the latest screen; getSpannableContent needs a
        // context, and its text is compared as a plain string.
        LatestMaterialDetailsActivity latest = latest(tip);
        List<MaterialDescRecordBean> chat = TipSession.awaitRows(latest, R.id.act_news_detail_comment_rv);
        assertEquals("我也发现了。", chat.get(0).getSpannableContent(latest).toString());
    }

    /** On a new tip, which opens as a latest tip, the author's record joins the chat that the screen lists. */
    @Test
    public void authorsRecordOnALatestTipShowsInTheChat() {
        Accounts.logIn("13910100101");
        String tip = TipSession.publish("河边护栏松动");
        // A tip published just now is opened on the latest screen, where the author's record joins
        // the chat rather than a separate follow-up list.
        LatestMaterialDetailsActivity latest = latest(tip);
        post(latest, "物业已派人加固。", false);
        List<MaterialDescRecordBean> chat = TipSession.awaitRows(latest, R.id.act_news_detail_comment_rv);
        assertEquals("物业已派人加固。", chat.get(0).getSpannableContent(latest).toString());
    }
}
