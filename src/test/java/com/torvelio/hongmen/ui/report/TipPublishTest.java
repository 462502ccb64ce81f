/*
 * Exercises the 我要爆料 form, reached from ReportMaterialManageActivity, and follows what it sends to
 * 我的爆料, the tip list and the server. One test publishes two pictures. It checks the tip and that
 * its second picture is served over HTTP, finds the tip in ReportMaterialListAcitivity and deletes
 * it. The other tests cover an image that cannot be decoded, a video sent with a cover frame, and
 * the order in which empty fields are refused. Pictures come from a folder the picker reads, set
 * with Picker.folder or the picture.picker.dir system property. Each outcome is checked on the
 * server through myTips, which lists the logged-in user's tips.
 */
package com.torvelio.hongmen.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.ui.mine.MyReportMaterialActivity;
import com.torvelio.hongmen.ui.mine.ReportMaterialManageActivity;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;
import com.torvelio.hongmen.widget.picture.PictureSelectorGvReportMateral;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import testsupport.Accounts;
import testsupport.Await;
import testsupport.Picker;
import testsupport.Screens;
import testsupport.Taps;

/** 我要爆料 with pictures, then 我的爆料 and the tip list. */
@RunWith(RobolectricTestRunner.class)
public class TipPublishTest {

    @Rule
    public final Screens screens = new Screens();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Opens the management screen, taps its publish entry and opens the form from the intent that
     * the tap started.
     */
    private ReportMaterialActivity openForm() {
        ReportMaterialManageActivity manage = screens.open(ReportMaterialManageActivity.class, (Intent) null);
        Taps.click(manage, R.id.go_report_material);
        return screens.open(ReportMaterialActivity.class, shadowOf(manage).getNextStartedActivity());
    }

    private void type(ReportMaterialActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Picks from the picker's folder by the media dialog's choice (1 pictures, 2 video). */
    private PictureSelectorGvReportMateral pick(ReportMaterialActivity form, int choice) {
        PictureSelectorGvReportMateral grid = form.findViewById(R.id.act_release_graphic_img_gv);
        // The first grid cell shows a dialog whose list offers the media kinds; clicking position
        // choice selects one, and Picker.answer hands the folder's files to the form.
        grid.performItemClick(null, 0, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_lv)).performItemClick(null, choice, choice);
        Picker.answer(form);
        return grid;
    }

    /** Fills title, content and contact, and sends the form. */
    private void send(ReportMaterialActivity form, String title, String content, String name) {
        type(form, R.id.act_release_graphic_title, title);
        type(form, R.id.act_release_graphic_content, content);
        type(form, R.id.act_release_graphic_name, name);
        // The title bar's right view sends the form.
        Taps.click(form, R.id.title_bar_right_tv);
    }

    /** The stored user's tips as the server lists them. */
    private static List<ReportMaterialBean> myTips() {
        // The first page of up to ten tips, sent with the session's fields.
        return TipSession.api().getMyReportMaterials(Accounts.map("tpp", "10", "loadnum", "0"),
                Accounts.session()).blockingFirst().getData();
    }

    @Test
    public void tipWithTwoPicturesShowsInMyTipsAndTheListThenDeletes() throws Exception {
        UserInfoBean user = Accounts.logIn("13910100001");
        Picker.folder(tmp.newFolder("album"), 2);
        ReportMaterialActivity form = openForm();
        // The phone field starts filled with the logged-in user's mobile.
        assertEquals(user.getMobile(), ((EditText) form.findViewById(R.id.act_release_graphic_phone)).getText().toString());

        // Two files in the folder give a grid image count of 2.
        assertEquals(2, pick(form, 1).getImgCount());

        send(form, "楼道灯坏了", "三楼楼道灯不亮一周了。", "张三");
        // The form finishes itself on success; only after that is the toast read.
        Await.until(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        ReportMaterialManageActivity manage = screens.open(ReportMaterialManageActivity.class, (Intent) null);
        Taps.click(manage, R.id.my_report_material);
        MyReportMaterialActivity mine = screens.open(MyReportMaterialActivity.class, shadowOf(manage).getNextStartedActivity());
        List<ReportMaterialBean> tips = TipSession.awaitRows(mine, R.id.mPullRefreshView);
        // The account has only this tip, as the empty list after the delete shows, so it is row 0.
        ReportMaterialBean tip = tips.get(0);
        assertEquals("楼道灯坏了", tip.getTitle());
        assertEquals(2, tip.getImglist().size());
        // Fetches the second uploaded picture by its URL, requiring status 200 and at least one
        // byte, so the upload is shown to be served.
        HttpURLConnection picture = (HttpURLConnection) new URL(tip.getImglist().get(1)).openConnection();
        try (InputStream in = picture.getInputStream()) {
            assertEquals(200, picture.getResponseCode());
            assertTrue(in.read() >= 0);
        }

        // Opened with the tip's id as b_id, the list screen must show the same image URLs.
        ReportMaterialListAcitivity list = screens.open(ReportMaterialListAcitivity.class,
                TipSession.withTip(ReportMaterialListAcitivity.class, tip.getId()));
        List<ReportMaterialBean> listed = TipSession.awaitRows(list, R.id.mPullRefreshView);
        assertEquals(tip.getImglist(), listed.get(0).getImglist());

        // The title bar's right view, a tap on the first row, the delete view and the confirm
        // dialog together remove the tip.
        Taps.click(mine, R.id.title_bar_right_tv);
        TipSession.row(mine, 0).performClick();
        Taps.click(mine, R.id.act_my_collect_delete_tv);
        Taps.confirm();
        Await.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TipSession.rows(mine, R.id.mPullRefreshView).isEmpty());
        // The server lists no tip for the account any more.
        assertTrue(myTips().isEmpty());
    }

    /** A picture that can't be decoded ends in 压缩失败 with the loading dialog closed, and nothing is sent. */
    @Test
    public void aFailedCompressionSaysSoAndClosesTheDialog() throws Exception {
        Accounts.logIn("13910100004");
        File album = tmp.newFolder("broken");
        // Three bytes that are not an image, stored under a .png name.
        Files.write(new File(album, "p0.png").toPath(), new byte[] {1, 2, 3});
        // Points the picker straight at this folder instead of going through Picker.folder.
        System.setProperty("picture.picker.dir", album.getPath());
        // With invalid data no longer allowed, Robolectric's BitmapFactory returns null for these
        // bytes, so the compression step fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ReportMaterialActivity form = openForm();
        pick(form, 1);
        send(form, "井盖缺失", "路口井盖不见了。", "王五");
        Await.until(() -> "压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, the loading one, must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The form stays open, and the server gets no tip.
        assertFalse(form.isFinishing());
        assertTrue(myTips().isEmpty());
    }

    /** The 视频 choice takes one video: it is sent with its first frame as the cover. */
    @Test
    public void aVideoTipIsSentWithItsCover() throws Exception {
        Accounts.logIn("13910100003");
        File video = new File(tmp.newFolder("videos"), "v.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The folder is new and holds only the video, so the picker finds that one file.
        System.setProperty("picture.picker.dir", video.getParent());
        // the host decodes no video: it hands this frame to getFrameAtTime() (which asks for time 1)
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        ReportMaterialActivity form = openForm();
        // Choice 2 picks a video.
        pick(form, 2);
        send(form, "积水", "路口积水很深。", "李四");
        Await.until(form::isFinishing);
        ReportMaterialBean tip = myTips().get(0);
        // The video goes into videolist, no pictures are sent, and the cover is stored in pic as a
        // .jpg.
        assertEquals(1, tip.getVideolist().size());
        assertTrue(tip.getVideolist().get(0).endsWith("v.mp4"));
        assertTrue(tip.getImglist().isEmpty());
        assertTrue(tip.getPic().endsWith(".jpg"));
    }

    /** Each empty field of the form is refused with its own message, in the form's order, and nothing is sent. */
    @Test
    public void emptyFieldsAreRefusedInOrder() {
        Accounts.logIn("13910100002");
        ReportMaterialActivity form = openForm();
        // Clears the pre-filled phone, so the last step can reach the phone message.
        type(form, R.id.act_release_graphic_phone, "");
        // Each step pairs the expected message with the text typed into fields[i] before sending.
        // Step 0 types nothing, so the title message comes first; filling title, content and name
        // in turn exposes the next message each time.
        String[][] steps = {
                {"标题不能为空", null}, {"发布内容不能为空", "t"}, {"联系人不能为空", "c"}, {"手机号码不能为空", "n"}};
        // fields[0] is never read, because step 0 has no text.
        int[] fields = {0, R.id.act_release_graphic_title, R.id.act_release_graphic_content, R.id.act_release_graphic_name};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) type(form, fields[i], steps[i][1]);
            Taps.click(form, R.id.title_bar_right_tv);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
        }
        // A title of only spaces counts as empty even with every other field filled.
        type(form, R.id.act_release_graphic_title, "   ");
        type(form, R.id.act_release_graphic_phone, "13910100002");
        Taps.click(form, R.id.title_bar_right_tv);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused sends reached the server.
        assertTrue(myTips().isEmpty());
    }
}
