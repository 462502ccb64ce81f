/*
 * Robolectric tests of the blogger application reached from 我的: MinePresenter.submitApply picks
 * the screen to open from the account's application status, and the form, status and blog screens
 * are then opened through the Screens rule. The static helpers act on a form fragment's views the
 * way a user would: they tap the avatar, type into fields, pick images into grids and submit.
 * Results are read back from the server's copy of the user through Accounts.serverUser. Each test
 * gets a fresh picker folder in setUp, and its system property is cleared in tearDown.
 */
package com.torvelio.hongmen.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.click;
import static testsupport.Views.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.UserSession;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Picker;
import testsupport.Screens;

/** The blogger application and the screens its status leads to. */
@RunWith(RobolectricTestRunner.class)
public class InApplyTest {

    /**
     * Gives each test its own directory, removed when the test ends, so picked files never carry
     * over.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Hosts fragments and opens activities for the tests; the helpers below rely on the screens it
     * returns.
     */
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        // Points the picture picker at a new folder inside this test's tmp directory before any
        // screen asks for a picture.
        Picker.folder(tmp.newFolder("picks"), 3);
    }

    @After
    public void tearDown() {
        // Removes the picker directory property so the next test in the same JVM cannot see a
        // folder that has already been deleted.
        System.clearProperty("picture.picker.dir");
    }

    /**
     * Scans the activity's support fragments and returns the first instance of cls, or null;
     * callers call getView() on the result at once, so an absent page fails there. The cast
     * requires an AppCompatActivity.
     */
    static <T extends Fragment> T page(Activity a, Class<T> cls) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /**
     * Taps the avatar view, chooses the second entry (position 1) in the list of the dialog that
     * opens, then lets Picker deliver a picked image to the activity.
     */
    static void pickAvatar(Activity a, View form, int headId) {
        click(form.findViewById(headId));
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_lv);
        items.performItemClick(null, 1, 1);
        Picker.answer(a);
    }

    /**
     * Clicks the last cell of the grid, whatever its size: a grid showing 3 cells gets a click at
     * position 2. Picker then answers the pick.
     */
    static void pickInto(Activity a, View form, int gridId) {
        GridView grid = form.findViewById(gridId);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Picker.answer(a);
    }

    /**
     * The id must belong to an EditText, or the cast fails.
     */
    static void type(View form, int id, String s) {
        ((EditText) form.findViewById(id)).setText(s);
    }

    /**
     * Resetting first means the returned text can only come from this tap on the submit button,
     * not from an earlier toast.
     */
    static String submit(View form) {
        ShadowToast.reset();
        click(form.findViewById(R.id.submit_apply));
        return ShadowToast.getTextOfLatestToast();
    }

    /** What 我的 does for 入驻申请 (MinePresenter.submitApply): the screen the status leads to. */
    static Intent applyRoute(Activity host, MineFragment mine) {
        while (shadowOf(host).getNextStartedActivity() != null) ;
        // The loop above drains activities already started, so the intent awaited below is the one
        // this call produces.
        mine.getPresenter().submitApply(Accounts.session());
        Intent[] next = new Intent[1];
        // The presenter answers asynchronously, so this polls for the next started activity; the
        // one-element array carries it out of the lambda, which can only capture effectively final
        // locals.
        Await.until(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Reads the application as stored on the server, not as cached in the local session.
     */
    static UserInfoBean.NchBean serverNch() {
        return Accounts.serverUser().getNch();
    }

    // ---- the job

    @Test
    public void sendAnApplicationAndSeeItsStatus() throws Exception {
        // A fresh number, so the account starts with no application.
        Accounts.logIn("13855550011");
        MineFragment mine = new MineFragment();
        AppCompatActivity host = screens.host(mine);
        // Waits until the fragment has loaded its user info, so its startup requests are done
        // before routing.
        Await.until(() -> mine.userInfo != null);
        // With no application yet, routing opens the form.
        Intent form = applyRoute(host, mine);
        assertEquals(InApplyActivity.class.getName(), form.getComponent().getClassName());
        RecyclerView options = host.findViewById(R.id.frg_mine_option_rv);
        // Idling the main looper lets the option list bind its rows before row 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("更多设置", text(options.findViewHolderForAdapterPosition(2).itemView, R.id.mine_option_item_title));

        InApplyActivity a = screens.open(InApplyActivity.class, form);
        // The personal form, one of the two form pages in this activity.
        View f = page(a, PersonalInApplyFragment.class).getView();
        pickAvatar(a, f, R.id.personal_in_apply_head);
        type(f, R.id.personal_in_apply_name, "强军号");
        type(f, R.id.personal_in_apply_really_name, "张三");
        type(f, R.id.personal_in_apply_mobile, "13855550011");
        type(f, R.id.personal_in_apply_introduction, "讲国防故事");
        // The introduction has 5 characters and the counter shows them against a limit of 20.
        assertEquals("5/20", text(f, R.id.introduction_content_num));
        pickInto(a, f, R.id.personal_card_img_gv);
        pickInto(a, f, R.id.personal_other_img_gv);
        // Submission runs asynchronously; the activity finishing marks its end.
        submit(f);
        Await.until(a::isFinishing);
        assertEquals("申请入驻成功,请耐心等待审核~", ShadowToast.getTextOfLatestToast());
        UserInfoBean.NchBean nch = serverNch();
        // Submitting the personal form yields type 1 (the unit form yields 2 in the next test) and
        // status 1. The image counts and an http logo show that the picked files were uploaded
        // rather than kept as local paths.
        assertEquals(1, nch.getStatusX());
        assertEquals(1, nch.getType());
        assertEquals("强军号", nch.getNchname());
        assertEquals(2, nch.getProve().size());
        assertEquals(3, nch.getOther().size());
        assertTrue(nch.getLogo().startsWith("http"));

        // Once status is 1, the same routing call opens the status screen instead of the form.
        assertEquals(ApplyStatusActivity.class.getName(), applyRoute(host, mine).getComponent().getClassName());

        // Calls the server's approve action for this account directly; reading one byte is enough
        // to make the request complete.
        try (InputStream in = new URL(System.getProperty("gfjy.api.url") + "?action=nch&mod=approve&wid=" + UserSession.getWid()).openStream()) {
            in.read();
        }
        // After approval, routing opens the blog's main page.
        Intent page = applyRoute(host, mine);
        assertEquals(NCHMainActivity.class.getName(), page.getComponent().getClassName());
        NCHMainActivity blog = screens.open(NCHMainActivity.class, page);
        // The name arrives from the server after the page opens, so this polls for it.
        Await.until(() -> text(blog, R.id.n_c_h_main_name).equals("强军号"));
    }

    // ---- the rules

    @Test
    public void eachEmptyRequiredFieldIsRefusedInFormOrder() {
        // An unused number, so no application exists and every field starts empty.
        Accounts.logIn("13855550012");
        InApplyActivity a = screens.open(InApplyActivity.class, (Bundle) null);
        View f = page(a, PersonalInApplyFragment.class).getView();
        // Each submit reports only the first missing item in form order; filling that item moves
        // the refusal on to the next.
        assertEquals("请设置头像", submit(f));
        pickAvatar(a, f, R.id.personal_in_apply_head);
        assertEquals("请填写南昌号名称", submit(f));
        type(f, R.id.personal_in_apply_name, "号");
        assertEquals("请填写真实姓名", submit(f));
        type(f, R.id.personal_in_apply_really_name, "李四");
        assertEquals("请填写联系电话", submit(f));
        type(f, R.id.personal_in_apply_mobile, "13855550012");
        assertEquals("请填写简介", submit(f));
        // An introduction of only spaces is refused with the same message as an empty one.
        type(f, R.id.personal_in_apply_introduction, "  ");
        assertEquals("请填写简介", submit(f));
        type(f, R.id.personal_in_apply_introduction, "简介");
        // The personal form stops at the ID card images, which this test never picks.
        assertEquals("请上传身份证正反面", submit(f));
        // Status stays 0 because no personal submission got through.
        assertEquals(0, serverNch().getStatusX());

        // The unit form has its own fields; after its avatar and name it goes on to the unit name.
        View u = page(a, UnitInApplyFragment.class).getView();
        pickAvatar(a, u, R.id.unit_in_apply_head);
        type(u, R.id.unit_in_apply_name, "单位号");
        assertEquals("请填写单位名称", submit(u));
        type(u, R.id.unit_in_apply_unit_name, "人武部");
        assertEquals("请填写联系人", submit(u));
        type(u, R.id.unit_in_apply_contact_people, "王五");
        // Mobile and introduction are filled without a submit in between, so their refusals are
        // not checked here.
        type(u, R.id.unit_in_apply_contact_mobile, "13855550012");
        type(u, R.id.unit_in_apply_introduction, "单位简介");
        assertEquals("请上传相关资质", submit(u));
        pickInto(a, u, R.id.unit_in_apply_card_img_gv);
        assertEquals("请上传其他平台开户证明", submit(u));
        pickInto(a, u, R.id.unit_in_apply_other_img_gv);
        // With both grids filled, the submit is accepted and the form closes.
        submit(u);
        Await.until(a::isFinishing);
        UserInfoBean.NchBean nch = serverNch();
        // The unit form yields type 2 and sends its unit name field as the company.
        assertEquals(2, nch.getType());
        assertEquals("人武部", nch.getCompanyX());
        assertTrue(nch.getLogo().startsWith("http"));
    }

    @Test
    public void aRejectedApplicationReopensTheFormFilledIn() {
        // Seeds only the local session with a rejected unit application (status 2, type 2). Gson's
        // fromJson(String) reads leniently, so the unquoted keys and single quotes parse.
        UserSession.saveUserInfo(new Gson().fromJson("{id:'1',nch:{id:0,status:2,type:2,name:'旧号',realname:'赵六',"
                + "company:'旧单位',tel:'13800000000',desc:'旧简介',logo:'http://x/l.png',prove:['http://x/p.png'],other:['http://x/o.png']}}",
                UserInfoBean.class));
        ApplyStatusFailureActivity failed = screens.open(ApplyStatusFailureActivity.class, (Bundle) null);
        // Tapping try again closes the failure screen and starts the form; the next line opens
        // that started intent.
        click(failed.findViewById(R.id.act_apply_status_failure_agin));
        assertTrue(failed.isFinishing());
        InApplyActivity a = screens.open(InApplyActivity.class, shadowOf(failed).getNextStartedActivity());
        View u = page(a, UnitInApplyFragment.class).getView();
        // Because the saved type is 2, the old values fill the unit form.
        assertEquals("旧号", text(u, R.id.unit_in_apply_name));
        assertEquals("13800000000", text(u, R.id.unit_in_apply_contact_mobile));
        // The saved introduction has 3 characters, giving 3/20.
        assertEquals("3/20", text(u, R.id.introduction_content_num));
        // One saved prove image gives a card grid count of 2.
        assertEquals(2, ((GridView) u.findViewById(R.id.unit_in_apply_card_img_gv)).getAdapter().getCount());
        // The personal form stays empty.
        assertEquals("", text(page(a, PersonalInApplyFragment.class).getView(), R.id.personal_in_apply_name));
    }
}
