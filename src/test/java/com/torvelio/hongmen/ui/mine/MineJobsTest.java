/*
 * Robolectric tests of the 我的 tab and the screens it leads to: personal info, nickname and mobile
 * changes, WeChat rebinding, feedback, password change, logout and the unread badge. Each test
 * starts logged out, and most then log in with their own number through Accounts. They check the
 * result in three places where it can land: the visible views, UserSession, and the server's user
 * through Accounts.serverUser or ApiClient. Results between screens opened separately are passed
 * on by hand with receiveResult.
 */
package com.torvelio.hongmen.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.click;
import static testsupport.Views.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.ui.mine.bean.MyCommentFBean;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.common.UserSession;
import stubserver.StubServer;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Taps;
import testsupport.Views;

/** The 我的 tab, personal info, mobile, password, feedback and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Hosts fragments and opens the activities each test drives.
     */
    @Rule
    public final Screens screens = new Screens();
    /**
     * Set by tests that compare later values with the user they logged in as.
     */
    private UserInfoBean user;

    @Before
    public void setUp() throws Exception {
        // Clears any session left over, so each test decides for itself whether to log in.
        UserSession.logout();
    }

    /**
     * Hosts a new fragment. Each call acts as a fresh start of the tab, so it loads the user
     * again.
     */
    private MineFragment mine() {
        MineFragment mine = new MineFragment();
        screens.host(mine);
        return mine;
    }

    /**
     * Idles the main looper so the option rows are bound, then reads the tip on row 0. A hidden
     * tip counts as an empty badge.
     */
    private static String badge(MineFragment mine) {
        shadowOf(Looper.getMainLooper()).idle();
        View tip = Views.row(mine.mOptionRv, 0).findViewById(R.id.rtv_msg_tip);
        return tip.getVisibility() == View.VISIBLE ? ((TextView) tip).getText().toString() : "";
    }

    @Test
    public void aNicknameEditedOnItsScreenIsSavedAndShowsInProfileAndMineHeader() throws Exception {
        Accounts.logIn("13900000011");
        MineFragment mine = mine();
        Await.until(() -> mine.userInfo != null);
        PersonalInfoActivity info = screens.open(PersonalInfoActivity.class, (Intent) null);
        click(info.findViewById(R.id.act_personal_info_name_ll));
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        // The name row starts the editor for a result with request code 11.
        assertEquals(11, edit.requestCode);

        UpdateInfoActivity editor = screens.open(UpdateInfoActivity.class, edit.intent);
        // The editor opens holding the nickname that the 我的 header shows.
        assertEquals(mine.mNickname.getText().toString(), text(editor, R.id.act_update_info_et));
        ((EditText) editor.findViewById(R.id.act_update_info_et)).setText("新昵称");
        click(editor.findViewById(R.id.title_bar_right_tv));
        // The two screens are opened separately, so the editor's result code and intent are passed
        // back to the info screen by hand.
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The save goes to the server first, so the new name appears only after a poll.
        Await.until(() -> "新昵称".equals(info.act_personal_info_name.getText().toString()));
        // Both the 我的 header and the server copy change, not only the info screen.
        assertEquals("新昵称", mine.mNickname.getText().toString());
        assertEquals("新昵称", Accounts.serverUser().getNickname());
    }

    @Test
    public void aNicknameTheServerRefusesIsNeitherShownNorKept() throws Exception {
        user = Accounts.logIn("13900000017");
        PersonalInfoActivity info = screens.open(PersonalInfoActivity.class, (Intent) null);
        click(info.findViewById(R.id.act_personal_info_name_ll));
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        // Skips the editor and hands back an empty RESULT_TEXT, as if the user had cleared the
        // field.
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_TEXT", ""));

        Await.until(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast, the refusal, is shown. The old nickname stays both on screen and in
        // the session.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(user.getNickname(), info.act_personal_info_name.getText().toString());
        assertEquals(user.getNickname(), UserSession.getUserInfo().getNickname());
    }

    @Test
    public void aNewMobileNeedsTheCodeSentToItAndShowsInTheProfile() throws Exception {
        Accounts.logIn("13900000012");
        PersonalInfoActivity info = screens.open(PersonalInfoActivity.class, (Intent) null);
        click(info.act_personal_info_mobile);
        // Opens the change screen from the intent that tapping the mobile row started.
        ChangeMobileActivity change = screens.open(ChangeMobileActivity.class, shadowOf(info).getNextStartedActivity());
        change.mMobileEt.setText("13900000013");
        click(change.mGetCodeTv);
        Await.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the code the server sent to the new number, so the code has to match the new
        // mobile.
        change.mAuthCodeEt.setText(StubServer.lastCode("13900000013"));
        click(change.findViewById(R.id.act_change_mobile_sure_tv));

        Await.until(change::isFinishing);
        assertEquals("13900000013", info.act_personal_info_mobile.getText().toString());
        // Besides showing the new number, the info screen also closes.
        assertTrue(info.isFinishing());
        assertEquals("13900000013", Accounts.serverUser().getMobile());
    }

    @Test
    public void feedbackIsCountedRefusedWhenEmptyAndSentAsACommentOnArticle1117() throws Exception {
        Accounts.logIn("13900000014");
        FeedBackActivity feedback = screens.open(FeedBackActivity.class, (Intent) null);
        View submit = feedback.findViewById(R.id.title_bar_right_tv);
        // Content of spaces alone is refused like empty content.
        feedback.mContent.setText("  ");
        click(submit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        feedback.mContent.setText("希望增加夜间模式");
        // The counter counts the 8 characters against a limit of 200.
        assertEquals("8/200", feedback.mContentNum.getText().toString());
        click(submit);

        // A success dialog marks that the send finished.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof popup.SuccessDialog);
        // Feedback lands in the user's own comments as a comment on article 1117. The first page
        // of 10 is read from the start (loadnum 0).
        MyCommentFBean sent = ApiClient.getInstance().service.getMyComments(Accounts.map("tpp", "10", "loadnum", "0"),
                Accounts.session()).blockingFirst().getData().get(0);
        assertEquals("1117", sent.getCid());
        assertEquals("希望增加夜间模式", sent.getContent());
        // The screen closes only after the dialog is dismissed and the looper has run.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutFromTheSettingsReturnsMineToLoggedOut() throws Exception {
        Accounts.logIn("13900000015");
        MineFragment mine = mine();
        Await.until(() -> mine.userInfo != null);
        SystemSettingActivity settings = screens.open(SystemSettingActivity.class, (Intent) null);
        click(settings.findViewById(R.id.act_system_setting_logout));
        // Answers the confirmation dialog that the logout button opens.
        Taps.confirm();

        assertTrue(UserSession.isLoggedOut());
        assertTrue(settings.isFinishing());
        // The header falls back to the logged-out label, hides the phone and shows no badge.
        assertEquals("登录/注册", mine.mNickname.getText().toString());
        assertEquals(View.GONE, mine.mPhone.getVisibility());
        assertEquals("", badge(mine));
    }

    /** 更换微信 keeps the WeChat profile on the server: the next start's header shows the WeChat name. */
    @Test
    public void changingWechatShowsTheWechatNameAfterTheNextStart() throws Exception {
        Accounts.logIn("13900000017");
        // The change option needs WeChat installed.
        Screens.installWechat();
        // These properties supply the WeChat profile used during rebinding. The finally block
        // clears them so later tests do not get them.
        System.setProperty("umeng.wx.unionid", "unionid-j8-c");
        System.setProperty("umeng.wx.name", "换绑的微信");
        System.setProperty("umeng.wx.gender", "女");
        try {
            SystemSettingActivity settings = screens.open(SystemSettingActivity.class, (Intent) null);
            click(settings.findViewById(R.id.act_system_setting_change_wx));
            Await.until(settings::isFinishing);
            // A new fragment loads from the server, which stands for the next start of the app.
            MineFragment mine = mine();
            Await.until(() -> mine.userInfo != null);
            assertEquals("换绑的微信", mine.mNickname.getText().toString());
            // The WeChat gender 女 is stored on the server as sex "2".
            assertEquals("2", Accounts.serverUser().getSex());
        } finally {
            System.clearProperty("umeng.wx.unionid");
            System.clearProperty("umeng.wx.name");
            System.clearProperty("umeng.wx.gender");
        }
    }

    @Test
    public void changingTheLoginPasswordChecksTheFieldsLocally() throws Exception {
        // No login is needed, because each check here runs before any request.
        ChangeLoginPwdActivity pwd = screens.open(ChangeLoginPwdActivity.class, (Intent) null);
        View confirm = pwd.findViewById(R.id.act_change_pay_pwd_confirm);
        click(confirm);
        // The empty old password is reported first.
        assertEquals("原密码为空", ShadowToast.getTextOfLatestToast());
        pwd.act_change_login_pwd_old_pwd.setText("a");
        pwd.act_change_login_pwd_new_pwd.setText("b");
        // The confirmation is compared untrimmed, so "b " does not match "b".
        pwd.act_change_login_pwd_confirm_pwd.setText("b ");
        click(confirm);
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        pwd.act_change_login_pwd_confirm_pwd.setText("b");
        click(confirm);
        // With the fields consistent, the success message shows and the screen closes.
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void theUnreadBadgeShowsTheCountAnd99PlusPastNinetyNine() throws Exception {
        user = Accounts.logIn("13900000016");
        MineFragment mine = mine();
        Await.until(() -> mine.userInfo != null);
        // A newly logged-in account shows 2 unread messages.
        assertEquals("2", badge(mine));
        // Beans carrying only id and msg drive the badge directly: 99 shows as "99" and 100 as
        // "99+". These partial beans do not log the user out.
        mine.showUserInfo(new Gson().fromJson("{\"id\":\"" + user.getId() + "\",\"msg\":99}", UserInfoBean.class));
        assertEquals("99", badge(mine));
        mine.showUserInfo(new Gson().fromJson("{\"id\":\"" + user.getId() + "\",\"msg\":100}", UserInfoBean.class));
        assertEquals("99+", badge(mine));
        assertFalse(UserSession.isLoggedOut());
    }
}
