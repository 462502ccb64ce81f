/*
 * Checks the channel editor against a hosted home tab. openHome hosts the home fragment and keeps
 * its pager in home, openChannels starts ChannelManageActivity into channels, and tabs reads the
 * pager's current titles. Both grids put a header at adapter position 0, so name and tap turn list
 * index i into position i + 1. They also idle the main looper so view holders exist and click
 * effects land. Helpers must run in order: openHome before tabs, openChannels before grid, name,
 * tap or clickEdit. Each test logs in with a different number, so it works on its own account's
 * saved list.
 */
package com.torvelio.hongmen.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;
import static testsupport.Views.text;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.dynamic.DynamicFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.common.UserSession;
import prefs.Operator;
import testsupport.Accounts;
import testsupport.Screens;
import testsupport.Taps;

/** Channel management and the 首页 tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManageActivityTest {

    @Rule
    public final Screens screens = new Screens();
    private ChannelManageActivity channels;
    private ViewPager home;

    private void openHome() {
        // Hosts column "89" and waits for its adapter, so tabs can read titles right away.
        home = screens.host(DynamicFragment.newInstance("89")).findViewById(R.id.mViewPager);
        until(() -> home.getAdapter() != null);
    }

    private List<String> tabs() {
        PagerAdapter a = home.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) out.add(a.getPageTitle(i).toString());
        return out;
    }

    private void openChannels() {
        channels = screens.open(ChannelManageActivity.class, (Intent) null);
        // More than one item means the my-channel grid holds channels besides its header.
        until(() -> grid(R.id.my_channel_rv).getAdapter().getItemCount() > 1);
    }

    private RecyclerView grid(int id) {
        return channels.findViewById(id);
    }

    /** Taps the channel at list index i of a grid (adapter position i + 1, after the header). */
    private void tap(int gridId, int i) {
        // Idling before the lookup makes sure the holder exists; idling after lets the click's
        // work run.
        shadowOf(Looper.getMainLooper()).idle();
        grid(gridId).findViewHolderForAdapterPosition(i + 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String name(int gridId, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the chanel_tv label of the channel at list index i.
        return text(grid(gridId).findViewHolderForAdapterPosition(i + 1).itemView, R.id.chanel_tv);
    }

    private void clickEdit() {
        // Each click toggles edit mode: the first enters it, the second leaves it.
        Taps.click(channels, R.id.channel_edit_tv);
    }

    @Test
    public void movedChannelsAreSavedAndTheHomeTabsFollow() {
        Accounts.logIn("13877771001");
        openHome();
        List<String> before = tabs();
        openChannels();
        // The grid has one item more than home has tabs, for its header; for example, 7 tabs means
        // 8 items.
        assertEquals(before.size(), grid(R.id.my_channel_rv).getAdapter().getItemCount() - 1);
        clickEdit();
        // In edit mode, tapping my channel 1 removes it and tapping more-channel 0 adds it.
        String dropped = name(R.id.my_channel_rv, 1);
        tap(R.id.my_channel_rv, 1);
        String added = name(R.id.more_channel_rv, 0);
        tap(R.id.more_channel_rv, 0);
        // Leaving edit mode saves the list. Home tabs then become before, minus the dropped
        // channel, plus the added one at the end.
        clickEdit();

        List<String> expected = new ArrayList<>(before);
        expected.remove(dropped);
        expected.add(added);
        // Waits because the save and the home reload finish after the click returns.
        until(() -> tabs().equals(expected));
        assertEquals("编辑", text(channels, R.id.channel_edit_tv));
    }

    @Test
    public void tappingAChannelSelectsItsHomeTab() {
        Accounts.logIn("13877771002");
        openHome();
        openChannels();
        // Outside edit mode, tapping my channel 2 closes the editor and selects the home tab with
        // the same title.
        String third = name(R.id.my_channel_rv, 2);
        tap(R.id.my_channel_rv, 2);
        assertTrue(channels.isFinishing());
        assertEquals(third, tabs().get(home.getCurrentItem()));

        openChannels();
        clickEdit();
        tap(R.id.my_channel_rv, 0); // 推荐 stays fixed, even in edit mode
        assertTrue(channels.isFinishing());
        assertEquals(0, home.getCurrentItem());
    }

    @Test
    public void backSavesTheChannelsAndClosesOnlyOutsideEditMode() {
        Accounts.logIn("13877771003");
        openChannels();
        // Asks the server directly, so mine is the saved count before any change.
        int mine = savedChannels();
        clickEdit();
        // Inside edit mode, back keeps the screen open but still saves the list with one channel
        // fewer.
        tap(R.id.my_channel_rv, 1);
        channels.findViewById(R.id.title_bar_back).performClick();
        assertFalse(channels.isFinishing());
        until(() -> savedChannels() == mine - 1);

        // Adding a channel outside edit mode, then back, closes the screen and saves it: mine - 1
        // + 1 = mine.
        tap(R.id.more_channel_rv, 0); // outside edit mode
        channels.findViewById(R.id.title_bar_back).performClick();
        until(() -> channels.isFinishing());
        assertEquals(mine, savedChannels());
    }

    @Test
    public void staleSessionLogsOutAndOpensLogin() {
        Accounts.logIn("13877771004");
        // With the stored token replaced by "stale", opening the editor must log the user out and
        // start LoginActivity.
        Operator.put("token", "stale");
        channels = screens.open(ChannelManageActivity.class, (Intent) null);
        until(() -> !UserSession.isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
    }

    private int savedChannels() {
        // Fetches the saved my-channel list through the API, blocking until it answers.
        return ApiClient.getInstance().service.getChannelManage(Accounts.session()).blockingFirst().getData().getMylist().size();
    }
}
