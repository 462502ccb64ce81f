/*
 * Walks a first-time start from the manifest's launcher intent through the privacy dialog, the
 * permission request, each guide page and every main tab, and then a second start that reaches the
 * advert. NATIVE graphics mode and the fixed screen qualifiers make each drawn screenshot real
 * pixels at a set size. start() loads the activity class named in an intent by reflection, so each
 * step follows whatever intent the previous screen actually started, and next() pops that intent.
 * settle() advances both the looper clock and real time, because server replies arrive on other
 * threads.
 */
package com.torvelio.hongmen.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;
import testsupport.Taps;

/**
 * The README's start command (mvn -B test -Dtest=StartTour): a first-time user's start, from the
 * manifest's launcher to MainActivity's tabs, against the stand-in server. Prints each screen's
 * texts and saves its picture to target/tour/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartTour {

    @Rule
    public final Screens screens = new Screens();
    /**
     * The path is relative to the working directory. It is created on the first show() call.
     */
    private final File dir = new File("target/tour");
    /**
     * Counts pictures so the file names sort in the order the screens were shown: 01-, 02-, and so
     * on.
     */
    private int shot;

    @Test
    public void firstStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The call yields null when the manifest declares no launcher activity, so the test stops
        // with that message instead of failing later.
        assertNotNull("no launcher activity in the manifest", launch);
        System.out.println("launcher: " + launch.getComponent().getClassName());

        Activity welcome = start(launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("privacy dialog", welcome, privacy);
        Taps.click(privacy.findViewById(R.id.dlg_prompt_confirm));

        System.out.println("\n-- permission request: " + String.join(", ", shadowOf(welcome).getLastRequestedPermission().requestedPermissions));
        Screens.answerPermissions(welcome, PackageManager.PERMISSION_GRANTED);
        show("welcome", welcome, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity guide = next(welcome);
        ViewPager pager = guide.findViewById(R.id.act_guide_vp);
        // setCurrentItem with smoothScroll false jumps straight to the page, so a single idle() is
        // enough before the page is drawn.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            show("guide page " + (page + 1), guide, null);
        }
        guide.findViewById(R.id.act_guide_btn).performClick();

        Activity main = next(guide);
        // The first MainActivity may raise the notification prompt; dialogOver includes it only if
        // it is showing over this activity.
        show("main, first start", main, dialogOver(main));
        settle();
        ViewGroup tabs = main.findViewById(R.id.act_main_bnb);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            show("main, tab " + (i + 1) + " " + ((TextView) tabs.getChildAt(i).findViewById(R.id.act_main_tab_title)).getText(), main, null);
        }

        System.out.println("\n== a later start: the welcome data and its advert");
        Activity again = start(launch);
        // Polls for up to 100 tenths of a second, about ten seconds, for the welcome request to
        // answer and start MainActivity. next() then asserts that something did start.
        for (int i = 0; i < 100 && shadowOf(again).peekNextStartedActivity() == null; i++) settle(1);
        Activity advert = next(again);
        ImageView picture = advert.findViewById(R.id.dialog_advert_img);
        // Allows the advert picture up to about two seconds to load before it is drawn.
        for (int i = 0; i < 20 && picture.getDrawable() == null; i++) settle(1);
        show("main, later start with the advert", advert, dialogOver(advert));
        System.out.println("\npictures: " + dir.getAbsolutePath());
    }

    /** Lets the screen's requests to the stand-in server answer and its animations end (2 s). */
    private static void settle() throws InterruptedException {
        settle(20);
    }

    private static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            // Looper time runs posted and delayed UI work, and the real sleep gives background
            // request threads time to answer and post back. Each pass does both for 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = screens.open(type, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
        return start(intent);
    }

    /** The dialog shown over the activity (the notification prompt), if any. */
    private static Dialog dialogOver(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog left over from an earlier screen is excluded because its owner differs or it is
        // no longer showing.
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity ? dialog : null;
    }

    /** Prints the screen's visible texts and saves the activity (with the dialog over it) as a PNG. */
    private void show(String name, Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the activity must have been laid
        // out with a non-zero size first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Dims the activity picture with translucent black, then moves the canvas so the
            // dialog window is drawn centred. At xhdpi and 360dp the decor is 720 px wide, so a
            // 600 px dialog starts 60 px in.
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        System.out.println("\n-- " + name + " (" + activity.getClass().getSimpleName() + ")");
        List<String> texts = new ArrayList<>();
        // Texts from the activity are gathered before those from the dialog, so the printout lists
        // the screen first and the dialog last.
        collect(activity.getWindow().getDecorView(), texts);
        if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
        for (String text : texts) System.out.println("   " + text.replace("\n", "\n   "));

        dir.mkdirs();
        // Each run of characters other than letters and digits becomes one dash, and a trailing
        // dash is cut. For example, shot 7 named "main, tab 1 首页" becomes 07-main-tab-1.png.
        File out = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "-").replaceAll("-$", "")));
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect. compress returns false
            // on failure, and the assert turns that into a test failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("   [picture " + out.getPath() + "]");
    }

    private static void collect(View view, List<String> texts) {
        // Skips views that are hidden or have no visible area on screen, and with them their whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Finds the last shown child that has a background and exactly covers the group's
            // visible area at its scroll offset. Children before it are painted over, so only it
            // and later children are read. With no such child, first stays 0 and every child is
            // read.
            int first = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isShown() && child.getBackground() != null && child.getLeft() == group.getScrollX()
                        && child.getTop() == group.getScrollY() && child.getWidth() == group.getWidth()
                        && child.getHeight() == group.getHeight()) first = i;
            }
            for (int i = first; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
