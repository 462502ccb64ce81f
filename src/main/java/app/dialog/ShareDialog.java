/*
 * A share sheet shows a grid of targets and, when one is tapped, either sends the news item bound
 * by bindNews through the Umeng ShareAction or copies its link to the clipboard. Each item carries
 * a type code that onItemClick maps to a SHARE_MEDIA platform, and the platform branches first
 * check that the client app is installed and show a toast if it is not. Share outcomes come back
 * through the UMShareListener methods, which show a toast and, on success, notify the optional
 * ShareSuccessListener. bindNews should run before any tap, because the share and copy paths read
 * the fields it fills.
 */
package app.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.ncnews.gfjy.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yang.base.widget.GridViewScroll;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemLayoutAdapter;
import app.common.PackageUtil;
import dialog.BaseDialog;
import delegate.ViewHolder;
import util.StringUtils;
import toast.ToastUtil;

public class ShareDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener, UMShareListener {

    private boolean busy = false;
    private Activity activity;
    private GridViewScroll gridView;
    private TextView cancelView;
    private ItemLayoutAdapter<ShareItem> adapter;
    private List<ShareItem> shareItems;
    private ShareAction shareAction;

    /**
     * Filled only by bindNews and null until then; a null news argument leaves earlier values in
     * place.
     */
    private String imageUrl, linkUrl, title, description;

    public ShareDialog(Activity context) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setWindowAnimations(R.style.DialogBottomAnim);
        this.activity = context;
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    private void initViews() {
        gridView = (GridViewScroll) findViewById(R.id.dialog_share_gv);
        cancelView = (TextView) findViewById(R.id.dialog_share_cancel);

        // Grid order follows this list, and each item's type code picks its branch in onItemClick;
        // this list uses codes 0x0001, 0x0002 and 0x0005.
        shareItems = new ArrayList<>();
        shareItems.add(new ShareItem(R.mipmap.share_wechat, "微信", 0x0001));
        shareItems.add(new ShareItem(R.mipmap.share_wechat_circle, "微信朋友圈", 0x0002));

        shareItems.add(new ShareItem(R.mipmap.share_copy_link, "复制链接", 0x0005));
        // Binds each item's icon resource and label into one cell of the dialog_share_item layout.
        adapter = new ItemLayoutAdapter<ShareItem>(getContext(), shareItems, R.layout.dialog_share_item) {
            @Override
            public void bindViewHolder(ViewHolder holder, ShareItem item, int position) {
                holder.setImageResource(R.id.dialog_share_item_img, item.getIconRes())
                        .setText(R.id.dialog_share_item_title, item.getLabel());
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes shareItems directly, which matches the grid because the adapter was
        // built on the same list.
        int actType = shareItems.get(position).getType();
        // A code with no matching case does nothing here and only reaches the dismiss call below.
        switch (actType) {
            case 0x0001:
                if (isWechatInstalled()) {
                    shareTo(SHARE_MEDIA.WEIXIN);

                }
                break;
            case 0x0002:
                if (isWechatInstalled()) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);

                }
                break;
            case 0x0003:
                if (isQqInstalled()) {
                    shareTo(SHARE_MEDIA.QQ);
                }
                break;
            case 0x0004:
                if (isQqInstalled()) {
                    shareTo(SHARE_MEDIA.QZONE);

                }
                break;
            // Copying needs no client app, so there is no install check; the clip has no label and
            // holds linkUrl as plain text.
            case 0x0005:
                ClipboardManager manager = (ClipboardManager) super.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText(null, linkUrl));
                showToast("复制成功");
                break;
        }
        // Dismisses after every tap, including when an install check fails, so the share callbacks
        // below arrive after the dialog has closed.
        super.dismiss();
    }

    /**
     * Shows the missing-client toast itself when the result is false, so callers only branch on
     * the returned boolean.
     */
    private boolean isQqInstalled() {
        boolean result = PackageUtil.isQqAvailable(activity);
        if (!result) {
            showToastRes(R.string.none_qq_client);
        }
        return result;
    }


    private boolean isWechatInstalled() {
        boolean wechatInstalled = PackageUtil.isWechatAvailable(activity);
        if (!wechatInstalled) {
            showToastRes(R.string.none_wechat_client);
        }
        return wechatInstalled;
    }

    /**
     * An empty or missing description is replaced by a fixed default text, so a non-null news item
     * always leaves a description set.
     */
    public void bindNews(NewsDetailBean news) {
        if (news != null) {
            imageUrl = news.getPic();
            linkUrl = news.getLink();
            title = news.getTitle();
            if (StringUtils.isEmpty(news.getDesc())){
                description = "示例资讯APP-最懂身边最懂你";
            }else{
                description = news.getDesc();
            }
        }
    }

    private void shareTo(SHARE_MEDIA targetPlatform) {
        // Created on the first share and reused afterwards, with this dialog as the callback for
        // each share.
        if (shareAction == null) {
            shareAction = new ShareAction(activity)
                    .setCallback(this);
        }
        UMImage image;
        // An empty imageUrl falls back to a bundled logo resource as the thumbnail; otherwise the
        // remote URL is used.
        if (StringUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, R.mipmap.logo_icon_new_share);
        } else {
            image = new UMImage(activity, imageUrl);
        }
        UMWeb web = new UMWeb(linkUrl);
        web.setThumb(image);
        if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(targetPlatform)) {
            web.setTitle(title);
            web.setDescription(description);
        } else {

            web.setTitle(title);
            web.setDescription(description);
        }
        // The platform and media are set again on the reused action before each share(), replacing
        // the previous target.
        shareAction.setPlatform(targetPlatform)
                .withMedia(web)
                .share();
    }

    private void showToastRes(int res) {
        ToastUtil.showRes(res);
    }

    private void showToast(CharSequence text) {
        ToastUtil.show(text);
    }

    /**
     * Only the cancel view registers this listener, so a click here just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        super.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Reached after a successful share; the listener is optional and is checked for null before
     * use.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showToast("分享成功");
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast("分享取消");
    }

    public void setOnShareListener(ShareSuccessListener listener) {
        this.listener = listener;
    }

    public interface ShareSuccessListener {
        void onSuccess();
    }


    /**
     * Declared at the end of the class and null until setOnShareListener is called.
     */
    private ShareSuccessListener listener;
}
