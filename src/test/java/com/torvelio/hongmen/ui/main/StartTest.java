/*
 * Tests the app's start path against the shared StubServer: WelcomeActivity's privacy dialog and
 * permission answers, the three-page guide, MainActivity's tabs, the start-up advert carried as
 * extras, the update check, the notification prompt and double-back exit. Tests edit the server's
 * seed under the "upgrade" and "starting" keys. setUp snapshots the seed, and restoreSeed writes
 * those two keys back after every test so the next test sees the original data. The helpers start
 * an activity and run 20 ms of main-looper time for its first frame; next() pops the next started
 * intent and asserts its target class.
 */
package com.torvelio.hongmen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.text;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.dynamic.DynamicFragment;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.honor.HonorFragment;
import com.torvelio.hongmen.ui.main.bean.UpdateBean;
import com.torvelio.hongmen.ui.mine.MineFragment;
import com.torvelio.hongmen.ui.mine.HtmlPageX5Activity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialog.PromptDialog;
import prefs.Operator;
import stubserver.StubServer;
import testsupport.Await;
import testsupport.Screens;
import update.UpdateDialog;

/** The start and the update check on it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * One server instance is shared across tests, which is why changes to its seed must be undone
     * after each test.
     */
    private StubServer server;
    private JsonObject seed;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // A deep copy keeps the snapshot unchanged when a test later edits nested objects of the
        // live seed, such as the upgrade version.
        seed = server.store.seed.deepCopy();
    }

    @After
    public void restoreSeed() {
        server.store.seed.add("upgrade", seed.get("upgrade"));
        server.store.seed.add("starting", seed.get("starting"));
    }

    /**
     * Advances the Robolectric main-looper clock instead of sleeping, which runs delayed posts
     * such as the welcome delay and the advert countdown.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Started, resumed and laid out (the first frame). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return laidOut(screens.open(type, intent));
    }

    private static <T extends Activity> T laidOut(T activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so successive calls
     * return successive starts. If nothing was started, the getComponent call throws.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A null bundle yields a bare Intent with no extras, which is what MainActivity gets on a
     * first start.
     */
    private MainActivity main(Bundle extras) {
        Intent intent = new Intent();
        return start(MainActivity.class, extras == null ? intent : intent.putExtras(extras));
    }

    @Test
    public void firstStartThroughPrivacyAndGuideLaterStartsThroughWelcomeData() {
        // No agreement is stored yet, so the welcome screen must show the privacy dialog first.
        // Confirming it stores agreement_state as true.
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        privacy.findViewById(R.id.dlg_prompt_confirm).performClick();
        assertEquals(true, Operator.get("agreement_state", false));
        Screens.answerPermissions(welcome, PackageManager.PERMISSION_GRANTED);
        // Welcome moves on only after a delay, so one second of looper time passes before the
        // guide intent is read.
        waitSeconds(1);

        GuideActivity guide = start(GuideActivity.class, next(welcome, GuideActivity.class));
        ViewPager pages = guide.findViewById(R.id.act_guide_vp);
        View button = guide.findViewById(R.id.act_guide_btn);
        assertEquals(3, pages.getAdapter().getCount());
        // Of the three pages, only the last (index 2) shows the enter button. Going back to page 1
        // hides it again.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.GONE, button.getVisibility());
        pages.setCurrentItem(2);
        button.performClick();
        assertEquals(true, Operator.get("guide_state", false));
        Intent toMain = next(guide, MainActivity.class);
        // Leaving the guide passes no extras, so the first MainActivity shows no advert.
        assertNull(toMain.getExtras());

        MainActivity main = start(MainActivity.class, toMain);
        ViewGroup tabs = main.findViewById(R.id.act_main_bnb);
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        String[] titles = {"首页", "荣誉", "我的"};
        Class<?>[] tabPages = {DynamicFragment.class, HonorFragment.class, MineFragment.class};
        // The tabs are tapped from last to first, so every tap changes the page; tapping tab 0
        // while already on page 0 would prove nothing. idle() lets the fragment transaction commit
        // before isAdded is checked.
        for (int i = 2; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = tabs.getChildAt(i).findViewById(R.id.act_main_tab_title);
            assertEquals(titles[i], title.getText().toString());
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(tabPages[i].isInstance(page) && page.isAdded());
        }

        WelcomeActivity later = start(WelcomeActivity.class, null);
        // The agreement is already stored, so no privacy dialog is created and the field stays
        // null.
        assertNull(later.privacyDialog);
        // The welcome data comes from a server request, so the test polls until MainActivity has
        // been started.
        Await.until(() -> shadowOf(later).peekNextStartedActivity() != null);
        Bundle advert = next(later, MainActivity.class).getExtras();
        assertEquals("欢迎使用", advert.getString("title"));
        // The extras carry the seeded title, a three-second countdown, and the picture and page
        // addresses built on the server's base URL.
        assertEquals(3, advert.getInt("time"));
        assertTrue(advert.getString("pic").endsWith("files/pic-c62828.png"));
        assertTrue(advert.getString("url").endsWith("files/about.html"));

        // Without "starting" in the seed, welcome still opens MainActivity but passes no advert
        // extras. restoreSeed puts the key back afterwards.
        server.store.seed.remove("starting");
        WelcomeActivity failed = start(WelcomeActivity.class, null);
        Await.until(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertNull(next(failed, MainActivity.class).getExtras());
    }

    @Test
    public void privacyLinksOpenThePagesAndExitCloses() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.dlg_prompt_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The privacy text holds two clickable spans in order, privacy policy then user agreement.
        // Each opens HtmlPageX5Activity with its own title extra.
        links[0].onClick(content);
        assertEquals("隐私政策", next(welcome, HtmlPageX5Activity.class).getStringExtra("title"));
        links[1].onClick(content);
        assertEquals("用户协议", next(welcome, HtmlPageX5Activity.class).getStringExtra("title"));

        // Cancelling finishes the welcome screen and leaves agreement_state false.
        privacy.findViewById(R.id.dlg_prompt_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(false, Operator.get("agreement_state", false));
    }

    @Test
    public void refusedPermissionsPromptThenCancelGoesOn() {
        // Storing the agreement beforehand skips the privacy dialog and goes straight to the
        // permission request.
        Operator.put("agreement_state", true);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Screens.answerPermissions(welcome, PackageManager.PERMISSION_DENIED);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        assertEquals("权限请求失败，要正常使用需前往设置同意权限?", text(prompt, R.id.dlg_prompt_content));
        prompt.findViewById(R.id.dlg_prompt_cancel).performClick();
        // Cancelling the settings prompt stores permission_check as true, and start-up still
        // continues to the guide one second later.
        assertEquals(true, Operator.get("permission_check", false));
        waitSeconds(1);
        next(welcome, GuideActivity.class);
    }

    @Test
    public void updateOfferedOnlyForANewerVersionAndDownloadedToTheInstaller() {
        MainActivity main = main(null);
        // The update result is passed in directly; version "1" does not count as newer, so no
        // UpdateDialog appears.
        main.onUpdateResult(new Gson().fromJson("{\"version\":\"1\"}", UpdateBean.class));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // With version "2" in the seed, a fresh MainActivity fetches the upgrade itself and this
        // time shows the dialog.
        server.store.seed.getAsJsonObject("upgrade").addProperty("version", "2");
        MainActivity later = main(null);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本：V1.0.0", text(update, R.id.dlg_update_version));
        update.findViewById(R.id.dlg_update_confirm).performClick();
        Await.until(() -> shadowOf(later).peekNextStartedActivity() != null);
        // Confirming downloads the package and then starts an activity with the APK MIME type,
        // which hands the file to the installer.
        assertEquals("application/vnd.android.package-archive", shadowOf(later).getNextStartedActivity().getType());
    }

    @Test
    public void advertCountsDownSkipsAndOpensItsLinkOnlyWhenLoggedIn() {
        Bundle extras = new Bundle();
        extras.putString("pic", server.url() + "files/pic-c62828.png");
        extras.putString("url", server.url() + "files/about.html");
        extras.putString("title", "欢迎使用");
        extras.putInt("time", 2);
        MainActivity main = main(extras);
        TextView time = main.findViewById(R.id.skip_time_tv);
        View advert = main.findViewById(R.id.advert_page_layout);
        // With time 2 the label starts at 剩余2s, reads 剩余1s after one second, and the advert layout
        // is gone after the second second.
        assertEquals("剩余2s", time.getText().toString());
        waitSeconds(1);
        assertEquals("剩余1s", time.getText().toString());
        waitSeconds(1);
        assertEquals(View.GONE, advert.getVisibility());

        // A fresh MainActivity is needed for each case, because the previous one's advert is
        // already hidden.
        main = main(extras);
        main.findViewById(R.id.skip_liner).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.advert_page_layout).getVisibility());

        main = main(extras);
        // As a guest, tapping the picture opens login. Setting login_state directly in the prefs
        // makes the next instance open WebNewsDetailActivity with the advert URL as share_url.
        main.findViewById(R.id.dialog_advert_img).performClick();
        next(main, LoginActivity.class);
        Operator.put("login_state", true);
        main = main(extras);
        main.findViewById(R.id.dialog_advert_img).performClick();
        assertEquals(server.url() + "files/about.html",
                next(main, WebNewsDetailActivity.class).getStringExtra("share_url"));
    }

    @Test
    public void notificationPromptAndDoubleBackExit() {
        Application app = RuntimeEnvironment.getApplication();
        // 11 = AppOpsManager.OP_POST_NOTIFICATION (hidden), the op NotificationPermission reads
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(11, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Setting that op to MODE_IGNORED makes MainActivity see notifications as off and raise
        // its prompt as soon as it opens.
        MainActivity main = main(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请打开通知权限", text(prompt, android.R.id.message));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast and keeps the activity. The second, sent with
        // no looper time passing in between, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("双击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
