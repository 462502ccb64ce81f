/*
 * Writes and deletes comments and replies on a tip through the comment screens. The first test
 * opens comments from 我的爆料, posts one and checks that the booknum count of the tip bean held by
 * that list goes to 1 and back to 0 after the delete, then asks the server to confirm that no
 * comment is left. The second test seeds a comment through the API, replies to it on the comments
 * screen and deletes the reply on the detail screen. The helpers write through the opener's input
 * and delete row 0 after the confirm dialog, each waiting for its success toast.
 */
package com.torvelio.hongmen.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ncnews.gfjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import com.torvelio.hongmen.ui.mine.MyReportMaterialActivity;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Taps;

/** Comments and replies on a tip; the list that opened them counts along. */
@RunWith(RobolectricTestRunner.class)
public class TipCommentsTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Taps the opener, types the text through Taps.input and waits for the 发布成功 toast.
     */
    private void write(Activity screen, int opener, String text) {
        Taps.click(screen, opener);
        Taps.input(text);
        Await.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Acts only on the row at position 0 of the given list, clicking the named child view inside
     * it; then it confirms and waits for 删除成功.
     */
    private void confirmDelete(Activity screen, int listId, int rowChild) {
        TipSession.row(screen, 0, listId).findViewById(rowChild).performClick();
        Taps.confirm();
        Await.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the field by reflection whatever its access; it throws NoSuchFieldException if the
     * field is missing, and getInt needs an int field.
     */
    private static int booknum(ReportMaterialBean tip) throws Exception {
        Field count = ReportMaterialBean.class.getDeclaredField("booknum");
        count.setAccessible(true);
        return count.getInt(tip);
    }

    @Test
    public void commentOnATipThenDeleteIt() throws Exception {
        Accounts.logIn("13910100301");
        String tipId = TipSession.publish("垃圾桶满了没人收");
        MyReportMaterialActivity mine = screens.open(MyReportMaterialActivity.class, (Intent) null);
        // Keeps the bean that the list itself holds, so booknum can later be read from that same
        // object after the comment screen has changed it.
        ReportMaterialBean tip = TipSession.<ReportMaterialBean>awaitRows(mine, R.id.mPullRefreshView).get(0);
        TipSession.row(mine, 0).findViewById(R.id.my_comment_f_ev).performClick();
        // The comments screen is opened with the intent the row's button started, so it gets the
        // extras that the list put there.
        MateralAllCommentsActivity comments = screens.open(MateralAllCommentsActivity.class, shadowOf(mine).getNextStartedActivity());

        write(comments, R.id.act_all_comments_write, "已经向街道反映。");
        // booknum is already 1 on the list's bean right after posting, with no refresh of 我的爆料.
        assertEquals(1, booknum(tip));
        ((SmartRefreshLayout) comments.findViewById(R.id.mPullRefreshLayout)).autoRefresh();
        // The comment list is refreshed first, so the new comment is its first row.
        List<AllCommentListBean> shown = TipSession.awaitRows(comments, R.id.mPullRefreshView);
        assertEquals("已经向街道反映。", shown.get(0).getContent());

        confirmDelete(comments, R.id.mPullRefreshView, R.id.item_comment_delete);
        // shown is the adapter's live list, so the delete empties it in place.
        assertTrue(shown.isEmpty());
        assertEquals(0, booknum(tip));
        // Asks the server for the tip's first ten comments, so the deletion is checked beyond the
        // screen.
        assertTrue(TipSession.api().getAllComments(Accounts.map("action", "view", "mod", "booklist", "id", tipId,
                "loadnum", "0", "tpp", "10"), Accounts.session()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void replyShowsInTheCommentDetailAndIsDeletedThere() {
        Accounts.logIn("13910100302");
        String tipId = TipSession.publish("路口缺少斑马线");
        java.util.Map<String, String> comment = Accounts.session();
        comment.put("content", "同意。");
        // Posts a comment through the API, so the screen opens with one existing comment to reply
        // to.
        TipSession.api().updateBook(tipId, comment).blockingFirst();
        MateralAllCommentsActivity comments = screens.open(MateralAllCommentsActivity.class, MateralAllCommentsActivity.createArguments(tipId, 0));
        TipSession.awaitRows(comments, R.id.mPullRefreshView);
        // Called only for its effect: idling the main looper lays out the first row before its
        // reply view is tapped.
        TipSession.row(comments, 0);
        write(comments, R.id.item_comment_reply, "尽快施划。");

        ((SmartRefreshLayout) comments.findViewById(R.id.mPullRefreshLayout)).autoRefresh();
        // After the refresh, the first comment's reply list (getHflist) must hold exactly the one
        // reply.
        Await.until(() -> TipSession.<AllCommentListBean>rows(comments, R.id.mPullRefreshView).get(0).getHflist().size() == 1);
        // The row's reply-count view opens the comment detail screen.
        TipSession.row(comments, 0).findViewById(R.id.item_comment_reply_num).performClick();
        MeteralCommentDetailActivity detail = screens.open(MeteralCommentDetailActivity.class, shadowOf(comments).getNextStartedActivity());
        List<AllReplyListBean> replies = TipSession.awaitRows(detail, R.id.act_comment_detail_rv);
        assertEquals("尽快施划。", replies.get(0).getContent());
        confirmDelete(detail, R.id.act_comment_detail_rv, R.id.item_comment_delete);
        assertTrue(replies.isEmpty());
    }
}
