/*
 * Runs the app's main screen: a non-swiping pager driven by a three-tab BottomNavBar, with a
 * full-screen advert overlay on top. initView reads the advert picture, link, title and countdown
 * length from the launch extras and loads the picture with Glide into fitBitmapToView. It then
 * starts the countdown that hides the overlay, builds the tabs and asks for notification access if
 * it is off. initData asks SystemSettingPresenter for settings, and the reply in onUpdateResult
 * may offer an update download. countdownSeconds, countdownHandler and countdownRunnable are
 * shared by startCountdown, the runnable and dismissAdvert, which together control the overlay.
 */
package com.torvelio.hongmen.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.dynamic.DynamicFragment;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.honor.HonorFragment;
import com.torvelio.hongmen.ui.main.bean.UpdateBean;
import com.torvelio.hongmen.ui.mine.MineFragment;
import com.torvelio.hongmen.widget.BottomNavBar;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.NoScrollViewPager;

import setting.SystemSettingPresenter;
import setting.SystemSettingView;
import update.UpdateDialog;
import log.LogUtils;
import app.common.NotificationPermission;
import app.common.UserSession;
import annotation.ActivityFeature;
import annotation.LayoutId;
import update.ApkDownloader;
import manager.AppManager;
import util.StringUtils;

import org.greenrobot.eventbus.ThreadMode;

import event.HomeTabEvent;

import org.greenrobot.eventbus.Subscribe;

@ActivityFeature
@LayoutId(R.layout.act_main)
public class MainActivity extends BaseActivity<SystemSettingPresenter> implements SystemSettingView {

    /**
     * Holds the time of the last back press that showed the exit hint. It is zero until the first
     * press, so the first press always shows the hint.
     */
    private long lastBackPressTime;
    @BindView(R.id.act_main_vp)
    NoScrollViewPager act_main_vp;

    @BindView(R.id.act_main_bnb)
    BottomNavBar act_main_bnb;


    @BindView(R.id.skip_liner)
    LinearLayout skip_liner;
    @BindView(R.id.advert_page_layout)
    FrameLayout advert_page_layout;

    @BindView(R.id.dialog_advert_img)
    ImageView dialog_advert_img;

    @BindView(R.id.skip_time_tv)
    TextView skip_time_tv;


    String picUrl;
    String linkUrl;
    String titleText;

    /**
     * Seconds left on the advert. 2 applies when there are no launch extras; otherwise the "time"
     * extra replaces it, defaulting to 3.
     */
    int countdownSeconds = 2;

    //广告图片适应
    public static void fitBitmapToView(Activity activity, ImageView imageView, Bitmap resourceBitmap) {
        //让设置的图片尺寸和获取的资源图片的宽一致。
        //以下是为了适配各个不同尺寸的显示屏 imageView.getWidth() 不是固定值，随着屏幕的尺寸变化而变化
        Point outSize = new Point();
        // The screen width, not the ImageView's width, sets the target width, because the view may
        // not have been measured yet when the bitmap arrives.
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);

        // A null bitmap returns before any scaling. Otherwise the height keeps the bitmap's ratio:
        // a 1080x1920 bitmap on a 1440-wide screen becomes 1440x2560.
        if (resourceBitmap == null) return;
        //按原始资源尺寸比例应用到当前ImageView
        int scaledBitmapHeight = Math.round(resourceBitmap.getHeight() * outSize.x * 1.0f / resourceBitmap.getWidth());
        //缩放
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, outSize.x, scaledBitmapHeight, false);
        Log.e("MainActivity", "resourceBitmap.getHeight:" + resourceBitmap.getHeight());
        Log.e("MainActivity", "resourceBitmap.getWidth:" + resourceBitmap.getWidth());
        Log.e("MainActivity", "outSize.x:" + outSize.x);
        Log.e("MainActivity", "scaledBitmap.getHeight():" + scaledBitmapHeight);

        //设置图片后并不能立即动态获取图片控件的宽高，这里添加监听事件，在渲染完成后回调获取
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // This runs once, just before the next draw, when getMeasuredHeight holds the
                // laid-out height. Any exception is logged and leaves the ImageView as it was.
                try {

                    // 移除监听事件  防止多次调用
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // 图片bitmap
                    if (scaledBitmap.isRecycled()) {
                        // Returning true lets the pending draw go ahead; a recycled bitmap can be
                        // neither drawn nor cropped.
                        return true;
                    }
                    int bitmapHeight;

                    //图片在控件中的高度
                    int viewHeight = imageView.getMeasuredHeight();
                    Log.e("MainActivity", "viewHeight:" + viewHeight);

                    Bitmap finallyBitmap = null;
                    // Only rows from the top are kept. With a scaled height of 2560 and a view
                    // height of 2000, cropHeight is 280 and the result has 2280 rows, so 280 rows
                    // are dropped from the bottom.
                    if (scaledBitmap.getHeight() > viewHeight) {
                        //裁剪的高度 等于 (图片高度 减去 控件高度) 的一半
                        int cropHeight = (scaledBitmap.getHeight() - viewHeight) / 2;
                        //最终bitmap 的高度 等于 缩放后的图片高度 减去 裁剪的总高度
                        bitmapHeight = scaledBitmap.getHeight() - cropHeight * 1;
                        Log.e("MainActivity", "offset:" + cropHeight);
                        Log.e("MainActivity", "finallyBitmapHeight:" + bitmapHeight);
                        finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), bitmapHeight);
                    } else {
                        // An image that already fits the view's height is kept whole.
                        bitmapHeight = scaledBitmap.getHeight();
                        Log.e("MainActivity", "finallyBitmapHeight:" + bitmapHeight);
                        finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), bitmapHeight);
                    }
                    if (finallyBitmap != null) {
                        // createBitmap may hand back the source bitmap itself, so the scaled copy
                        // is recycled only when a distinct bitmap was produced and the scaled copy
                        // is not the loader's own bitmap.
                        if (!finallyBitmap.equals(scaledBitmap) && scaledBitmap != resourceBitmap) {
                            scaledBitmap.recycle();
                            System.gc();
                        }
                    }
                    // 此处的bitmap 为裁剪之后的bitmap  并不是所设置的bitmap
                    imageView.setImageBitmap(finallyBitmap);
                } catch (Exception e) {
                    Log.e("MainActivity", "图片异常e:" + e.toString());
                }
                // Every path returns true, so the frame is never skipped.
                return true;
            }
        });
    }

    @Override
    public void initView() {
        //获取启动图数据
        Bundle mArguments = getIntent().getExtras();
        if (mArguments != null) {
            // Missing keys fall back to empty strings, and an empty link makes the advert tap
            // below do nothing.
            picUrl = mArguments.getString("pic", "");
            linkUrl = mArguments.getString("url", "");
            titleText = mArguments.getString("title", "");
            countdownSeconds = mArguments.getInt("time", 3);

            // Glide delivers the bitmap asynchronously on the main thread; fitBitmapToView then
            // scales and crops it into dialog_advert_img.
            Glide.with(this)
                    .asBitmap()
                    .load(picUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            fitBitmapToView(MainActivity.this, dialog_advert_img, bitmap);

                        }
                    });
            //广告点击事件
            dialog_advert_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when there is no link. Otherwise the overlay closes first,
                    // and users who are not logged in go to LoginActivity instead of the article
                    // page.
                    if (StringUtils.isNotEmpty(linkUrl)) {
                        dismissAdvert();
                        if (UserSession.isLoggedIn()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("share_url", linkUrl);
                            bundle.putString("title", titleText);
                            launchActivityWithExtras(WebNewsDetailActivity.class, bundle);
                        } else {
                            launchActivity(LoginActivity.class);
                        }

                    }

                }
            });
        }
        // Skipping works whether or not advert extras were present, and dismissAdvert stops the
        // countdown.
        skip_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAdvert();
            }
        });
        //开启广告页面的倒计时
        startCountdown();
        // The three tabs are registered in display order, each pairing a fragment with a label and
        // normal and selected icons.
        act_main_bnb.setColors(R.color.gray1, R.color.theme_color);
        act_main_bnb.addTab(DynamicFragment.newInstance("89"), new BottomNavBar.NavItem("首页", R.mipmap.tabbar_home_normal,
                R.mipmap.tabbar_home_selected));

        act_main_bnb.addTab(HonorFragment.newInstance("98"), new BottomNavBar.NavItem("荣誉", R.mipmap.tabbar_honor_normal,
                R.mipmap.tabbar_honor_selected));

        act_main_bnb.addTab(new MineFragment(), new BottomNavBar.NavItem("我的", R.mipmap.tabbar_mine_normal,
                R.mipmap.tabbar_mine_selected));

        // This ties the fragment manager, the pager and the tabs together; the interceptor returns
        // true for every tab position, so no tab is handled differently.
        act_main_bnb.setupWithViewPager(getSupportFragmentManager(), act_main_vp, true, new BottomNavBar.TabInterceptor() {
            @Override
            public boolean intercept(int position) {
                return true;
            }
        });

        //检测通知权限是否开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The prompt appears only when notifications are off. 设置 opens this app's details page
            // in system settings through the package URI, and 取消 only closes the dialog.
            if (!NotificationPermission.isNotificationEnabled(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                Dialog dialog = builder.setTitle("友情提示")
                        .setMessage("请打开通知权限")
                        //取消
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消操作
                            }
                        }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= 9) {
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= 8) {
                                    localIntent.setAction(Intent.ACTION_VIEW);
                                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                }
                                startActivity(localIntent);
                            }
                        }).setCancelable(false).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    @Override
    public void initData() {
        // The presenter reports back through the SystemSettingView callbacks this class
        // implements, onUpdateResult among them.
        getPresenter().requestSystemSetting();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown tick here stops the runnable from touching the views of a
        // destroyed activity.
        dismissAdvert();
        super.onDestroy();
    }

    //监听返回键，点击两次退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Back is handled only on key-down, and returning true keeps the default back action from
        // finishing the activity. Presses at 0 ms and 1500 ms exit the app; presses at 0 ms and
        // 2500 ms just show the hint again.
        if (KeyEvent.KEYCODE_BACK == keyCode && action == KeyEvent.ACTION_DOWN) {
            // 当连续点击活动间间隔大于2000毫秒时执行事件处理
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastBackPressTime > 2000) {
                lastBackPressTime = currentTimeMillis;
                showToast("双击退出应用");
            } else {
                //退出应用
                AppManager.getInstance().exitApp(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdateResult(UpdateBean result) {
        // Nothing is shown when there is no result or when haveNewVersion reports no newer
        // version. The dialog's update action hands its path to ApkDownloader.
        if (result != null && result.haveNewVersion(mContext)) {
            UpdateDialog updateDialog = new UpdateDialog(mContext, result);
            updateDialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onUpdate(String path) {
                    new ApkDownloader(MainActivity.this).download(path);
                }
            });
            updateDialog.show();
        }

    }

    //广告功能
    private Handler countdownHandler = new Handler();
    /**
     * Each run shows the seconds left, decrements the count and reposts itself after one second;
     * at zero it hides the overlay. With time=3 the label shows 3s, 2s and 1s at 0, 1 and 2
     * seconds, and the overlay closes at 3 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds <= 0) {
                dismissAdvert();
            } else {
                skip_time_tv.setText("剩余" + countdownSeconds + "s");
                countdownSeconds--;
                try {
                    if (countdownHandler != null)
                        countdownHandler.postDelayed(this, 1000);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    };

    /**
     * 开启广告页面的倒计时
     */
    private void startCountdown() {
        // Does nothing if the activity is finishing. Removing earlier callbacks first keeps a
        // single chain of the runnable running, and post queues the first tick with no delay.
        if (isFinishing()) return;
        try {
            if (countdownHandler != null && countdownRunnable != null) {
                countdownHandler.removeCallbacks(countdownRunnable);
            }
            countdownHandler.post(countdownRunnable);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 关闭广告页面并停止倒计时
     */
    private void dismissAdvert() {
        // This is called from the skip button, the advert tap, the countdown reaching zero and
        // onDestroy. It hides the overlay, resets countdownSeconds to 3 and cancels any pending
        // tick, so a later startCountdown would begin from 3.
        advert_page_layout.setVisibility(View.GONE);
        countdownSeconds = 3;
        try {
            if (countdownHandler != null && countdownRunnable != null) {
                countdownHandler.removeCallbacks(countdownRunnable);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        // Presenter errors go to the base class's message display.
        showErrorMessage(msg);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCurrentItemEvent(HomeTabEvent event) {

    }

    @Override
    public void onRequestFailed(int retCode, String retMsg) {

    }

    @Override
    public SystemSettingPresenter createPresenter() {
        // The presenter receives this activity as its SystemSettingView.
        return new SystemSettingPresenter(this);
    }

}
