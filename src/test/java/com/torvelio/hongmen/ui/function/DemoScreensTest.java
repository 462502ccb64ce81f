/*
 * Opens the demo activities and hosts the demo list fragments, drives them by clicking child
 * views, and reads toasts, started intents and TextView text. The tall screen qualifier in @Config
 * gives lists room, so rows addressed by getChildAt index are laid out. Child indexes match
 * adapter positions only while nothing has scrolled. Main-looper idling after hosting or tapping
 * runs the queued layout and message work before each assertion.
 */
package com.torvelio.hongmen.ui.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.TagManageEditor.MainActivity;
import com.torvelio.hongmen.ui.effect.EffectFragment;
import com.torvelio.hongmen.ui.effect.RefreshActivity;
import com.torvelio.hongmen.ui.effect.ViewPagerActivity;
import com.torvelio.hongmen.ui.platform.PlatformFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import demo.RequestDataFragment;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Taps;

/** The demo screens (ui.function, ui.effect, the platform list, the tag editor). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DemoScreensTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Casts v to TextView, so a row whose root view is not a TextView fails with
     * ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Hosts f, idles the main looper so its list is laid out, and returns the RecyclerView with id
     * list.
     */
    private RecyclerView hosted(Fragment f, int list) {
        screens.host(f);
        shadowOf(Looper.getMainLooper()).idle();
        return f.getView().findViewById(list);
    }

    // ---- the jobs

    @Test
    public void theCommonAdapterDemoShowsItsListRowsAndTheGridWithTwoHeaders() {
        CommonAdapterActivity a = screens.open(CommonAdapterActivity.class, (Intent) null);
        ListView lv = a.findViewById(R.id.act_common_adapter_lv);
        RecyclerView rv = a.findViewById(R.id.act_common_adapter_rv);
        // With 20 rows and "ListView20" at index 19, the list labels count from 1.
        assertEquals(20, lv.getAdapter().getCount());
        assertEquals("ListView20", lv.getAdapter().getItem(19));
        // Positions 0 and 1 hold the two headers, so the first item, "RecyclerView1", sits at
        // child 2 and labels again count from 1.
        assertEquals(27, rv.getAdapter().getItemCount());
        assertEquals("Header 1", text(rv.getChildAt(0)));
        assertEquals("RecyclerView1", text(rv.getChildAt(2).findViewById(R.id.act_common_adapter_item_tv)));
    }

    @Test
    public void theDemoListsOpenTheirScreensOrToastTheirTitle() {
        Fragment functions = new FunctionFragment();
        RecyclerView function = hosted(functions, R.id.frg_function_rv);
        Activity host = functions.requireActivity(); // Robolectric lists the screens any activity starts in one list
        // Nine entries: row 3 starts CommonAdapterActivity, while row 8 only toasts its title.
        assertEquals(9, function.getAdapter().getItemCount());
        Taps.clickLater(function.getChildAt(3));
        // getNextStartedActivity removes the intent it returns, so each later check sees only what
        // started since.
        assertEquals(CommonAdapterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Taps.clickLater(function.getChildAt(8));
        assertEquals("刘海屏适配", ShadowToast.getTextOfLatestToast());

        // In the effect list, row 3 starts ViewPagerActivity and row 5 only toasts.
        RecyclerView effect = hosted(new EffectFragment(), R.id.frg_effect_rv);
        Taps.clickLater(effect.getChildAt(3));
        assertEquals(ViewPagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Taps.clickLater(effect.getChildAt(5));
        assertEquals("倒计时", ShadowToast.getTextOfLatestToast());

        RecyclerView platform = hosted(new PlatformFragment(), R.id.frg_platform_rv);
        assertEquals(9, platform.getAdapter().getItemCount());
        Taps.clickLater(platform.getChildAt(3));
        assertEquals("极光推送", ShadowToast.getTextOfLatestToast());
        // Null proves the platform row started nothing and that every earlier intent was already
        // taken.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theViewPagerDemoPagesThePictureFeedFromTheStandInServer() {
        ViewPagerActivity a = screens.open(ViewPagerActivity.class, (Intent) null);
        ViewPager pager = a.findViewById(R.id.mViewPager);
        // Joins both page titles into one string, so a single assertion checks the two titles and
        // their order.
        assertEquals("请求数据取消预加载", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1));
        // The first fragment in the manager is taken as page 0's RequestDataFragment.
        RequestDataFragment first = (RequestDataFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.mPullRefreshView);
        // Waits for the 20-item first page, then for laid-out rows, before reading the first row's
        // title.
        Await.until(() -> list.getAdapter().getItemCount() == 20);
        Await.until(() -> list.getChildCount() > 0);
        assertEquals("• 作者：摄影1", text(list.getChildAt(0).findViewById(R.id.frg_viewpager_item_title)));
        // Load-more appends 10 items, taking the count from 20 to 30.
        first.onLoadMore();
        Await.until(() -> list.getAdapter().getItemCount() == 30);
    }

    @Test
    public void anEventPostedOnTheEventBusDemoComesBackAsAToast() {
        EventBusActivity a = screens.open(EventBusActivity.class, (Intent) null);
        Taps.clickLater(a.findViewById(R.id.act_eventbus_post));
        // The toast text shows the posted event came back to the screen.
        assertEquals("发送事件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTagEditorMovesATagIntoMyTagsAndBack() {
        // This MainActivity is the tag editor's own screen.
        MainActivity a = screens.open(MainActivity.class, (Intent) null);
        RecyclerView rv = a.findViewById(R.id.recy);
        shadowOf(Looper.getMainLooper()).idle();
        // header, 推荐, 精品, 语种0..2, then the 语种 title and 语种3 first
        assertEquals("语种3", text(rv.getChildAt(7)));
        // Tapping 语种3 toasts its name and moves it up to child 6, just after 语种2; the group title
        // shifts down to child 7.
        Taps.clickLater(rv.getChildAt(7));
        assertEquals("语种3", ShadowToast.getTextOfLatestToast());
        assertEquals("语种3", text(rv.getChildAt(6)));
        // 推荐 stays at child 1 when tapped.
        Taps.clickLater(rv.getChildAt(1));
        assertEquals("推荐", text(rv.getChildAt(1)));
        // Tapping child 6 sends 语种3 back below the title, to child 7.
        Taps.clickLater(rv.getChildAt(6));
        assertEquals("语种3", text(rv.getChildAt(7)));
    }

    // ---- rules

    @Test
    public void permissionsGrantedToastAndRefusedOnesOfferTheSettings() {
        PermissionActivity a = screens.open(PermissionActivity.class, (Intent) null);
        Taps.clickLater(a.findViewById(R.id.act_permission_btn));
        // answer checks that CAMERA was the last permission asked for, then replies with a denial,
        // which leaves the settings dialog showing.
        answer(a, PackageManager.PERMISSION_DENIED);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // a second request of the same activity would need the first answered through the system
        PermissionActivity b = screens.open(PermissionActivity.class, (Intent) null);
        Taps.clickLater(b.findViewById(R.id.act_permission_btn));
        // A grant on a fresh activity leads to the success toast.
        answer(b, PackageManager.PERMISSION_GRANTED);
        assertEquals("授权成功,继续执行操作", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the permissions of the last request and asserts the final one is CAMERA before
     * replying with result through Screens.answerPermissions.
     */
    private static void answer(Activity a, int result) {
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[asked.length - 1]);
        Screens.answerPermissions(a, result);
    }

    @Test
    public void theRefreshDemoHeaderTellsTheStateOfARefresh() {
        RefreshActivity a = screens.open(RefreshActivity.class, (Intent) null);
        RefreshLayout layout = a.findViewById(R.id.mSmartRefreshLayout);
        RefreshActivity.MyHeader header = find(a);
        // autoRefresh starts a refresh at once; child 3 of the header is the status text.
        layout.autoRefresh();
        assertEquals("正在刷新", text(header.getChildAt(3)));
        // After 2100 ms of main-looper time the header reads the finished state, and one more
        // second brings back the pull prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("刷新完成", text(header.getChildAt(3)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下拉开始刷新", text(header.getChildAt(3)));
    }

    /**
     * Scans the refresh layout's direct children for the custom header and fails the test if none
     * is there.
     */
    private static RefreshActivity.MyHeader find(RefreshActivity a) {
        android.view.ViewGroup layout = a.findViewById(R.id.mSmartRefreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RefreshActivity.MyHeader) return (RefreshActivity.MyHeader) layout.getChildAt(i);
        }
        throw new AssertionError("no header");
    }
}
