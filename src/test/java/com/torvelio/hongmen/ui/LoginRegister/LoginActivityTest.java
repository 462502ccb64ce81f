/*
 * Drives LoginActivity through its fields against StubServer, reading each sent SMS code back with
 * StubServer.lastCode, and checks the resulting UserSession. Each test starts logged out. The
 * first test also goes through the MineFragment header, both to reach the login screen and to see
 * the header updated afterwards. The WeChat tests set JVM-wide system properties and clear them in
 * finally. The binding test flips a flag on the shared StubServer store and restores it the same
 * way.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.click;
import static testsupport.Views.text;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.mine.MineFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.UserSession;
import stubserver.StubServer;
import testsupport.Await;
import testsupport.Screens;

/** Logging in by SMS code from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a logged-out session, whatever earlier tests did.
        UserSession.logout();
    }

    /**
     * A null intent opens the screen without extras.
     */
    private LoginActivity open(Intent intent) {
        return screens.open(LoginActivity.class, intent);
    }

    private LoginActivity typePhone(String phone) {
        LoginActivity activity = open(null);
        activity.mEtPhone.setText(phone);
        return activity;
    }

    @Test
    public void sentCodeLogsInAndTheMineHeaderShowsTheUser() {
        MineFragment mine = new MineFragment();
        AppCompatActivity host = screens.host(mine);
        TextView nickname = mine.getView().findViewById(R.id.frg_mine_nickname);
        // The logged-out header shows the login prompt in place of a nickname.
        assertEquals("登录/注册", nickname.getText().toString());
        click(mine.getView().findViewById(R.id.frg_mine_userdata_layout));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity activity = open(next);
        activity.mEtPhone.setText("13900000001");
        click(activity.mTvGetCode);
        // The countdown label appearing, together with the disabled button, shows that the code
        // request succeeded; 60 is the countdown's starting value.
        Await.until(() -> "剩余60s".equals(activity.mTvGetCode.getText().toString()));
        assertFalse(activity.mTvGetCode.isEnabled());
        // Uses the code the server generated for this number, so the login goes through with a
        // valid code.
        activity.mEtCode.setText(StubServer.lastCode("13900000001"));
        click(activity.mTvLogin);
        Await.until(activity::isFinishing);

        assertTrue(UserSession.isLoggedIn());
        assertEquals("13900000001", UserSession.getUserInfo().getMobile());
        assertEquals(UserSession.getWid(), UserSession.getUserId());
        // nickname was looked up before logging in, so this proves the still-hosted header
        // refreshed itself.
        assertEquals(UserSession.getUserInfo().getNickname(), nickname.getText().toString());
        assertEquals("13900000001", text(mine.getView(), R.id.frg_mine_phone));
    }

    /**
     * The nickname is "微信" plus the unionid; for example, unionid-j8-a gives 微信unionid-j8-a, as
     * asserted below.
     */
    private void installWechat(String unionid) {
        Screens.installWechat();
        System.setProperty("umeng.wx.unionid", unionid);
        System.setProperty("umeng.wx.name", "微信" + unionid);
    }

    @Test
    public void theWechatButtonLogsInByTheAuthorisedProfile() {
        installWechat("unionid-j8-a");
        try {
            LoginActivity activity = open(null);
            click(activity.mTvWechatLogin);
            Await.until(activity::isFinishing);
            assertTrue(UserSession.isLoggedIn());
            assertEquals("unionid-j8-a", UserSession.getUserInfo().getUnionid());
            assertEquals("微信unionid-j8-a", UserSession.getUserInfo().getNickname());
        } finally {
            System.clearProperty("umeng.wx.unionid");
            System.clearProperty("umeng.wx.name");
        }
    }

    @Test
    public void anSmsLoginWithoutWechatBindsTheAuthorisedWechatBeforeLoggingIn() throws Exception {
        installWechat("unionid-j8-b");
        // With new users left unbound, an SMS login for a fresh number is expected to attach the
        // authorised WeChat profile, so the saved user carries both the unionid and the mobile.
        StubServer.shared().store.newUsersBound = false;
        try {
            LoginActivity activity = typePhone("13900000003");
            click(activity.mTvGetCode);
            Await.until(() -> !activity.mTvGetCode.isEnabled());
            activity.mEtCode.setText(StubServer.lastCode("13900000003"));
            click(activity.mTvLogin);
            Await.until(activity::isFinishing);
            assertEquals("unionid-j8-b", UserSession.getUserInfo().getUnionid());
            assertEquals("13900000003", UserSession.getUserInfo().getMobile());
        } finally {
            StubServer.shared().store.newUsersBound = true;
            System.clearProperty("umeng.wx.unionid");
            System.clearProperty("umeng.wx.name");
        }
    }

    @Test
    public void phoneIsCheckedForEmptinessAndLengthBeforeAnythingIsSent() {
        LoginActivity activity = typePhone("");
        click(activity.mTvGetCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the eleven-digit numbers the passing tests use.
        activity.mEtPhone.setText("1390000000");
        click(activity.mTvLogin);
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        click(activity.mTvGetCode);
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        // Still enabled, so no countdown started and no code request went out.
        assertTrue(activity.mTvGetCode.isEnabled());
    }

    @Test
    public void aWrongCodeGets402ClearsTheFieldAndDoesNotLogIn() {
        LoginActivity activity = typePhone("13900000002");
        click(activity.mTvGetCode);
        Await.until(() -> !activity.mTvGetCode.isEnabled());
        // Picks whichever of two fixed codes differs from the sent one, so the entered code is
        // always wrong.
        String wrong = "000000".equals(StubServer.lastCode("13900000002")) ? "111111" : "000000";
        activity.mEtCode.setText(wrong);
        click(activity.mTvLogin);
        // The cleared field shows that the rejection has been handled, after which the toast and
        // session are checked.
        Await.until(() -> activity.mEtCode.getText().length() == 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(activity.isFinishing());
    }
}
