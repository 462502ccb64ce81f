/*
 * A share sheet shows a list of ShareItem entries supplied by the caller. A tap maps the item's
 * type code to a share platform, a link copy, or an extra action handed back to the caller. The
 * news fields set by bindNews feed the share and copy paths. Umeng callbacks show a toast for the
 * outcome and, on success, notify an optional listener. Two listeners are set separately:
 * ExtraActionListener handles type 0x0007, and the ShareSuccessListener stored in the shareDialog
 * field handles finished shares.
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

import java.util.List;

import app.adapter.ItemLayoutAdapter;
import app.common.PackageUtil;
import dialog.BaseDialog;
import delegate.ViewHolder;
import util.StringUtils;
import toast.ToastUtil;

public class ShareListDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener, UMShareListener {

    private boolean busy = false;
    private Activity activity;
    private GridViewScroll gridView;
    private TextView cancelView;
    private ItemLayoutAdapter<ShareItem> adapter;
    private List<ShareItem> shareItems;
    private ShareAction shareAction;

    private String imageUrl, linkUrl, title, description;

    /**
     * The list is stored as given, not copied, and serves both the adapter and onItemClick, so its
     * order is the grid order.
     */
    public ShareListDialog(Activity context, List<ShareItem> list) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setWindowAnimations(R.style.DialogBottomAnim);
        this.activity = context;
        this.shareItems = list;
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    /**
     * No items are built here; the adapter shows the injected list in order, and each item's icon
     * and label are bound per cell.
     */
    private void initViews() {
        gridView = (GridViewScroll) findViewById(R.id.dialog_share_gv);
        cancelView = (TextView) findViewById(R.id.dialog_share_cancel);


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
        // The position indexes the same list the adapter was built on, so the item here is the one
        // that was tapped.
        int actType = shareItems.get(position).getType();
        switch (actType) {

            // Codes 0x0001 to 0x0004 go through an install check before sharing; a code with no
            // matching case only reaches the dismiss call.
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
            // Copies linkUrl as plain text with no clip label; this needs no client app, so there
            // is no install check.
            case 0x0005:
                ClipboardManager manager = (ClipboardManager) super.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText(null, linkUrl));
                showToast("复制成功");
                break;
            // Handed to the caller's ExtraActionListener when one is set; the dialog still
            // dismisses afterwards, like every other branch.
            case 0x0007:
                if (listener != null) {
                    listener.onExtraAction();
                }
                break;
        }
        // Runs after every branch, so any share callbacks arrive once the dialog has already
        // closed.
        super.dismiss();
    }

    /**
     * Shows the missing-client toast itself when false, so onItemClick only branches on the
     * result.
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
     * Must run before a share or copy tap; a null argument leaves earlier values, and an empty
     * description becomes a fixed default text.
     */
    public void bindNews(NewsDetailBean news) {
        if (news != null) {
            imageUrl = news.getPic();
            linkUrl = news.getLink();
            title = news.getTitle();
            if (StringUtils.isEmpty(news.getDesc())) {
                description = "示例资讯APP-最懂身边最懂你";
            } else {
                description = news.getDesc();
            }
        }
    }

    private void shareTo(SHARE_MEDIA targetPlatform) {
        // Built once and reused, with this dialog registered as the callback for each share.
        if (shareAction == null) {
            shareAction = new ShareAction(activity)
                    .setCallback(this);
        }
        UMImage image;
        // An empty imageUrl uses the bundled logo resource as the thumbnail; otherwise the remote
        // URL is used.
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
        // The platform and media are reset on the reused action before each share() call.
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
     * Only the cancel view registers this listener, so any click here only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        super.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Success is reported through the field named shareDialog, which setShareDialog fills; it is
     * skipped when null.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showToast("分享成功");
        if (shareDialog != null) {
            shareDialog.onSuccess();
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

    /**
     * Sets the receiver for type 0x0007 taps; without it those taps only close the dialog.
     */
    public void setOnActionListener(ExtraActionListener listener) {
        this.listener = listener;
    }

    public void setShareDialog(ShareSuccessListener shareDialog) {
        this.shareDialog = shareDialog;
    }

    public interface ShareSuccessListener {
        void onSuccess();
    }

    public interface ExtraActionListener {
        void onExtraAction();
    }

    /**
     * Both listeners are null until their setters run; each is checked before use.
     */
    private ExtraActionListener listener;
    private ShareSuccessListener shareDialog;
}
