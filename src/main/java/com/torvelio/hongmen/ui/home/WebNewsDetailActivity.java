/*
 * Shows a news web page whose address comes from the launching intent's extras, in an X5 web view
 * built at runtime inside rootLayout. initView reads the extras, appends the logged-in user's
 * unionid, and starts a frame animation that stays up until page progress reaches 100.
 * setupWebView needs webView from createWebView and reads pageUrl, so both must run first.
 * File-upload requests from the page are stored in one of two callback fields, launched as a
 * camera, gallery or file chooser, and answered in onActivityResult. The title bar goes back
 * through page history, and its share dialog can rebuild the web view to reload the page.
 */
package com.torvelio.hongmen.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.widget.X5WebView;
import com.ncnews.gfjy.R;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yang.base.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.FrameAnimator;
import app.common.UserSession;

import app.dialog.ShareItem;
import app.dialog.ShareListDialog;

import toast.ToastUtil;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_web_news_detail)
public class WebNewsDetailActivity extends BaseActivity {
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.ddgif)
    ImageView ddgif;
    @BindView(R.id.mProgressbarEmptyLayout)
    LinearLayout mProgressbarEmptyLayout;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.title_bar_finish)
    ImageView title_bar_finish;
    @BindView(R.id.title_bar_right_img)
    ImageView title_bar_right_img;

    /**
     * Created once in initView, and only when extras exist; while null, the progress and refresh
     * handlers skip the animation.
     */
    FrameAnimator loadingHelper;
    /**
     * shareUrl plus the user's unionid when logged in; setupWebView loads it, both at first and
     * after a refresh.
     */
    String pageUrl;
    String shareUrl;
    String newsTitle;
    /**
     * Set by the chooser callbacks just before launchFileChooser reads it; when a request carries
     * no type, the previous value stays.
     */
    String acceptType;
    X5WebView webView;
    private Handler handler = new Handler();
    private NewsDetailBean newsDetail;

    /**
     * 分享
     */
    private ShareListDialog shareDialog;
    /**
     * The single-Uri upload path; filePathCallback below serves the Uri[] path. Each is set to
     * null once answered, and onActivityResult ignores results while both are null.
     */
    private ValueCallback<Uri> uploadMessage; // 表单的数据信息
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Tell the chooser results apart in onActivityResult; only the image code goes through the
     * handleChoose helpers with their camera fallback.
     */
    private int imageRequestCode = 1234;
    private int videoRequestCode = 1235;
    private int fileRequestCode = 1236;

    private final int alphaThreshold = 120;
    private final int alphaMax = 0xff;
    private ProgressBar progressBar = null;
    /**
     * File the camera writes to through EXTRA_OUTPUT; the result handlers use it when the returned
     * intent has no data Uri.
     */
    private Uri cameraImageUri = null;

    /**
     * 根据返回值判断当前是否还需要后退
     *
     * @param view WebView
     */
    private void updateBackButton(WebView view) {
        Log.e("canGoBack", view.canGoBack() + "");
        // The close button shows only while there is history, so the user can leave from a deep
        // page in one tap.
        if (view.canGoBack()) {
            title_bar_finish.setVisibility(View.VISIBLE);
        } else {
            title_bar_finish.setVisibility(View.GONE);
        }
    }

    /**
     * 文件上传 处理 Uri[] 回调的选择结果
     */
    private void handleChooseAboveResult(int resultCode, Intent data) {
        Log.e("SampleDev", "返回调用方法--chooseAbove");
        // On OK the media scan runs first; a Uri from the result data (a picked item) wins,
        // otherwise the camera file is returned. Any other result is answered with null.
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Uri[] uris = new Uri[]{uri};
                    for (int i = 0; i < uris.length; i++) {
                        Log.e("SampleDev", "系统返回URI：" + uris[i].toString());
                    }
                    filePathCallback.onReceiveValue(uris);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                Log.e("SampleDev", "自定义结果：" + cameraImageUri.toString());
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared so a later result is not delivered to an already answered callback.
        filePathCallback = null;
    }

    /**
     * 文件上传 处理单个 Uri 回调的选择结果
     */
    private void handleChooseBelowResult(int resultCode, Intent data) {
        Log.e("SampleDev", "返回调用方法--chooseBelow");
        // Same choice as handleChooseAboveResult, but the answer is a single Uri.
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Log.e("SampleDev", "系统返回URI：" + uri.toString());
                    uploadMessage.onReceiveValue(uri);
                } else {
                    uploadMessage.onReceiveValue(cameraImageUri);
                }
            } else {
                Log.e("SampleDev", "自定义结果：" + cameraImageUri.toString());
                uploadMessage.onReceiveValue(cameraImageUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.title_bar_more);

        // The web view is added before the extras check, so it exists even when the method returns
        // early without loading a page.
        createWebView();

        Bundle bundle = this.getIntent().getExtras();
        if (isNull(bundle)) return;

        if (loadingHelper == null) {
            if (handler == null) {
                handler = new Handler();
            }
            loadingHelper = new FrameAnimator(handler);
            loadingHelper.setImageView(ddgif);
            loadingHelper.start();
        }

        shareUrl = bundle.getString("share_url");
        newsTitle = bundle.getString("title");

        newsDetail = new NewsDetailBean();
        newsDetail.setLink(shareUrl);
        newsDetail.setTitle(newsTitle);
        newsDetail.setTitle(newsTitle);

        // The unionid is joined with "&", so shareUrl is expected to carry a query already; for
        // example "a?id=3" with unionid "u1" gives "a?id=3&unionid=u1".
        if (UserSession.getUserInfo() != null) {
            pageUrl = shareUrl + "&unionid=" + UserSession.getUserInfo().getUnionid();
        } else {
            pageUrl = shareUrl;
        }
        setupWebView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for requests with no pending callback are ignored.
        if (null == uploadMessage && null == filePathCallback)
            return;
        //点了取消按钮
        if (resultCode != RESULT_OK) {
            cancelPendingUploads();
        }

        if (resultCode == RESULT_OK) {
            //选择调用系统相机照相的返回
            if (requestCode == imageRequestCode) {
                if (null != uploadMessage) {
                    handleChooseBelowResult(resultCode, intent);
                } else if (null != filePathCallback) {
                    handleChooseAboveResult(resultCode, intent);
                } else {
                    ToastUtil.show("暂无法上传~");
                }
            } else {
                //选择系统相机返回的或者文件选择
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                if (null != filePathCallback) {
                    if (resultCode == RESULT_OK) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                        filePathCallback = null;
                    } else {
                        filePathCallback.onReceiveValue(new Uri[]{});
                        filePathCallback = null;
                    }
                } else if (null != uploadMessage) {
                    if (resultCode == RESULT_OK) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    } else {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                } else {
                    ToastUtil.show("暂无法上传~");
                }
            }
        }
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Back goes through page history first and finishes the activity only when there is
            // none.
            case R.id.title_bar_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                        updateBackButton(webView);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_finish:
                finish();
                break;
            case R.id.title_bar_right_img:
                // Sharing needs a logged-in user; otherwise the login screen opens instead.
                if (UserSession.isLoggedOut()) {
                    gotoActivity(LoginActivity.class);
                    return;
                }
                showShareDialog();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }

        if (loadingHelper != null) {
            ddgif.setVisibility(View.GONE);
            loadingHelper.stop();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the page has history, matching the title bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                    updateBackButton(webView);
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void createWebView() {
        // Built in code and stretched to fill rootLayout; a refresh removes this view and calls
        // the method again.
        webView = new X5WebView(this, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        rootLayout.addView(webView);
    }


    public void setupWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Checked because the extension can be null, in which case only the standard scroll bar
        // settings apply.
        IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each load so the close button follows the new history state.
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                    updateBackButton(view);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view open links itself, in the same view.
                return false;
            }
        });
        // 记载网页
        webView.loadUrl(pageUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading overlay hides only at full progress; a page stuck below 100 keeps it
                // up.
                if (newProgress == 100) {
                    if (loadingHelper != null) {
                        ddgif.setVisibility(View.GONE);
                        loadingHelper.stop();
                    }
                    mProgressbarEmptyLayout.setVisibility(View.GONE);
                }
            }

            //扩展浏览器上传文件
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
                Log.e("SampleDev", "运行方法 openFileChooser-1");
                uploadMessage = uploadMsg;
                launchFileChooser();
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("SampleDev", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                // Stores the page's accept type first, so launchFileChooser can pick the camera,
                // video or file branch.
                WebNewsDetailActivity.this.acceptType = acceptType;
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                String[] acceptTypes = null;
                // Accept types are read only on API 21 and up, and only the first one is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (fileChooserParams.getAcceptTypes().length > 0) {
                        acceptTypes = fileChooserParams.getAcceptTypes();
                        WebNewsDetailActivity.this.acceptType = acceptTypes[0];
                    }
                }
                filePathCallback = uploadMsg;
                launchFileChooser();
                // Returning true tells the web view that filePathCallback will be answered later.
                return true;
            }
        });
    }

    // 打开系统的照相以及文件选择
    private void launchFileChooser() {
        Log.e("mAcceptType", String.valueOf(acceptType));
        try {
            // The match is exact, so "image/png" or an empty type falls to the generic file
            // chooser. Image and video offer capture and gallery in one chooser via
            // EXTRA_INITIAL_INTENTS.
            if ("image/*".equals(acceptType)) {
                String picCamPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                String picCamName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // Kept in a field because the camera app returns no Uri for EXTRA_OUTPUT, and the
                // result handlers need this file.
                cameraImageUri = Uri.fromFile(new File(picCamPath + picCamName));
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent chooserIntent = Intent.createChooser(i, "选择操作");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
                startActivityForResult(chooserIntent, imageRequestCode);
            } else if ("video/*".equals(acceptType)) {
                Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // EXTRA_DURATION_LIMIT is in seconds, so recordings stop after 10 seconds.
                videoCapture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                Intent chooserIntent = Intent.createChooser(i, "选择操作");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,new Parcelable[]{videoCapture});
                startActivityForResult(chooserIntent, videoRequestCode);
            } else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "上传文件"), fileRequestCode);
            }
        } catch (Exception ignored) {
            ToastUtil.show("暂无法上传~");
            cancelPendingUploads();
        }
    }

    /**
     * Answers each pending upload callback with null once and clears it, so the page can open a
     * chooser again.
     */
    private void cancelPendingUploads() {
        if (null != uploadMessage) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (null != filePathCallback) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Broadcasts cameraImageUri so a captured photo gets indexed. It runs on every OK image
     * result, even when a gallery item was picked.
     */
    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    private void showShareDialog() {
        // newsDetail exists only after initView found extras, so without them the menu does
        // nothing.
        if (newsDetail == null) {
            return;
        }

        // Built once and reused; the listeners below keep referring to this activity's fields.
        if (shareDialog == null) {
            List<ShareItem> actions = new ArrayList<>();
            actions.add(new ShareItem(R.mipmap.share_wechat, "微信", 1));
            actions.add(new ShareItem(R.mipmap.share_wechat_circle, "微信朋友圈", 2));
            actions.add(new ShareItem(R.mipmap.share_copy_link, "复制链接", 5));
            actions.add(new ShareItem(R.mipmap.share_refresh, "刷新", 7));
            shareDialog = new ShareListDialog(this, actions);
            shareDialog.bindNews(newsDetail);

            shareDialog.setOnActionListener(new ShareListDialog.ExtraActionListener() {
                @Override
                public void onExtraAction() {
                    // The extra action reloads the page: it restarts the loading overlay, destroys
                    // the old view, hides the close button and builds a fresh web view that loads
                    // pageUrl again.
                    if (loadingHelper != null) {
                        mProgressbarEmptyLayout.setVisibility(View.VISIBLE);
                        ddgif.setVisibility(View.VISIBLE);
                        loadingHelper.start();
                    }

                    if (webView != null) {
                        // History is cleared and the view removed before destroy, so the new view
                        // starts with an empty back stack.
                        webView.clearHistory();
                        rootLayout.removeView(webView);
                        webView.destroy();
                        title_bar_finish.setVisibility(View.GONE);
                    }
                    createWebView();
                    setupWebView();
                }
            });
            // Share success is accepted but nothing is done with it.
            shareDialog.setShareDialog(new ShareListDialog.ShareSuccessListener() {
                @Override
                public void onSuccess() {
                }
            });
        }
        shareDialog.show();
    }
}
