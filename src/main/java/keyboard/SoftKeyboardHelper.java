/*
 * Watches the window's global layouts and pads the content view by the height hidden beneath the
 * visible display frame, then reports that height to a KeyboardListener. The constructor records
 * the content view, its original padding and the screen sizes from ScreenInfo. setConfig supplies
 * the Subscription options, enable registers the layout listener and disable removes it. On each
 * layout the listener compares the content height with the visible frame's bottom and acts only
 * when the computed height changes, except in overlay mode.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {
    private Window window;
    private Activity activity;
    /**
     * config is read without a null check on every layout, so setConfig must run before enable.
     */
    private Subscription config;

    private View decorView;
    /**
     * This is the first child of android.R.id.content, or null when that layout is empty; it
     * decides which padding branch the listener takes.
     */
    private View contentChild;
    private View contentView;

    /**
     * The original padding of contentView; the child branch adds delta to this base, so repeated
     * show and hide cycles do not stack.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * The last reported height, starting at 0, so a first layout that also yields 0 changes
     * nothing and fires no callback.
     */
    private int keyboardHeight;

    private int statusBarHeight;

    private boolean enabled;
    private int bottomInset;
    private int navigationBarHeight;

    private SoftKeyboardHelper(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;

        decorView = window.getDecorView();
        FrameLayout contentLayout = (FrameLayout) decorView.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);
        contentView = contentChild != null ? contentChild : contentLayout;

        paddingLeft = contentView.getPaddingLeft();
        paddingTop = contentView.getPaddingTop();
        paddingRight = contentView.getPaddingRight();
        paddingBottom = contentView.getPaddingBottom();

        ScreenInfo screenInfo = new ScreenInfo(activity);
        statusBarHeight = screenInfo.getStatusBarHeight();
        navigationBarHeight = screenInfo.getNavigationBarHeight();
        bottomInset = screenInfo.getBottomInset();
        enabled = screenInfo.isEnabled();
    }

    protected static SoftKeyboardHelper create(Activity activity, Window window) {
        return new SoftKeyboardHelper(activity, window);
    }

    public void disable(int softInputMode) {
        // Below KITKAT neither the soft input mode nor the listener is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public void enable(int softInputMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    protected void setConfig(Subscription config) {
        this.config = config;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!enabled) {
                return;
            }

            Rect visibleRect = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleRect);

            // Overlay mode only reports: it changes no padding, stores no height and fires the
            // callback on every layout. Example: height 1920, visible bottom 1100 and bar 120 give
            // 700, which is above 120, so the keyboard is reported active.
            if (config.overlayMode) {
                //  overlay model
                int keyboardHeight = contentView.getHeight() - visibleRect.bottom - navigationBarHeight;
                if (config.keyboardListener != null)
                    config.keyboardListener.onKeyboardChanged(keyboardHeight > navigationBarHeight, keyboardHeight);
                return;
            }

            if (contentChild != null) {
                int heightDifference = 0;

                // Fullscreen mode adds both statusBarHeight and bottomInset, while
                // statusBarPadding adds only statusBarHeight. Example with statusBarPadding:
                // height 1920, status bar 60 and visible bottom 1200 give 1920 + 60 - 1200 = 780.
                if (config.fullScreenMode) {
                    heightDifference = contentView.getHeight() + statusBarHeight + bottomInset - visibleRect.bottom;
                } else if (config.statusBarPadding) {
                    heightDifference = contentView.getHeight() + statusBarHeight - visibleRect.bottom;
                } else {
                    heightDifference = contentView.getHeight() - visibleRect.bottom;
                }

                int keyboardHeight = heightDifference;

                int delta = heightDifference; // 键盘变化的高度，用于补空
                int deltaHeight = keyboardHeight;

                // 扣除NavigationBar的高度
                if (config.navigationBarOverlap) {
                    // The reported deltaHeight leaves out the navigation bar, so 780 with a 120
                    // bar becomes 660, while the padding delta stays 780.
                    deltaHeight -= navigationBarHeight;
                }

                // 判断是否补单个导航条的情况
                if (config.navigationBarOverlap && heightDifference == navigationBarHeight) {
                    // When the difference equals the bar height exactly, as with the keyboard
                    // hidden and a 120 bar, delta drops to 0 and no extra padding is added.
                    delta -= navigationBarHeight;
                }

                // Padding and the callback change only when deltaHeight differs from the stored
                // value, so repeated layouts at the same height do nothing.
                if (deltaHeight != SoftKeyboardHelper.this.keyboardHeight) {
                    contentView.setPadding(paddingLeft,
                            paddingTop,
                            paddingRight,
                            paddingBottom + delta);
                    SoftKeyboardHelper.this.keyboardHeight = deltaHeight;
                    if (config.keyboardListener != null) {
                        // Active means the height exceeds one navigation bar: 660 against 120
                        // reports true, and 0 reports false.
                        config.keyboardListener.onKeyboardChanged(deltaHeight > navigationBarHeight, deltaHeight);
                    }
                }
            } else {
                // 软键盘的大小，当原始contentView大小不变的时候
                int heightDifference = contentView.getHeight() - visibleRect.bottom;

                int delta = heightDifference; // 键盘变化的高度，用于补空
                int deltaHeight = heightDifference;

                // 扣除NavigationBar的高度
                if (config.adjustOnLayout && config.adjustNavigationPadding) {
                    // 兼容安卓4.4
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || RomUtils.isSpecialRom()) {
                        // This subtraction needs both adjustOnLayout and adjustNavigationPadding;
                        // on KITKAT, or when RomUtils.isSpecialRom() is true, it happens even
                        // without navigationBarOverlap.
                        deltaHeight = deltaHeight - navigationBarHeight;
                    } else if (config.navigationBarOverlap) {
                        deltaHeight = deltaHeight - navigationBarHeight;
                    }
                    // 判断是否补单个导航条的情况
                    if (config.navigationBarOverlap && heightDifference == navigationBarHeight) {
                        delta -= navigationBarHeight;
                    }
                }

                if (deltaHeight != SoftKeyboardHelper.this.keyboardHeight) {
                    // This branch sets padding absolutely, with left and right at 0, instead of
                    // adding to the saved padding; in fullscreen mode the top becomes
                    // statusBarHeight plus bottomInset.
                    if (config.fullScreenMode) {
                        contentView.setPadding(
                                0,
                                statusBarHeight + bottomInset,
                                0,
                                delta);
                    } else if (config.statusBarPadding) {
                        contentView.setPadding(
                                0,
                                statusBarHeight,
                                0,
                                delta);
                    } else {
                        contentView.setPadding(0,
                                0,
                                0,
                                delta);
                    }

                    SoftKeyboardHelper.this.keyboardHeight = deltaHeight;
                    if (config.keyboardListener != null) {
                        config.keyboardListener.onKeyboardChanged(deltaHeight > navigationBarHeight, deltaHeight);
                    }
                }
            }
        }
    };
}
