/*
 * Shows one news article with its header, body, counters and first comments, and sends the
 * reader's actions to the presenter. initView reads the article id, type and news flag from the
 * intent extras; refreshData needs that id and asks NewsPresenter for the detail and the comments.
 * The presenter answers through the NewsDetailView callbacks, which fill newsDetail, commentList
 * and the counter views. The article HTML goes into an X5 WebView, and a JavaScript bridge reports
 * the page height back so the view can be resized. Like, collect, share, subscribe and comment
 * actions send wid/token header maps, and replyIndex and deleteIndex hold the chosen row between
 * opening a dialog and confirming it.
 */
package com.torvelio.hongmen.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import com.torvelio.hongmen.ui.home.bean.NewsBoxBean;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.mine.NCHMainActivity;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.torvelio.hongmen.widget.X5WebView;
import com.ncnews.gfjy.R;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.FrameAnimator;
import app.common.UserSession;

import app.adapter2.ItemAdapter;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import app.model.LoginSuccessEvent;
import app.news.NewsDetailView;
import app.news.NewsPresenter;
import app.recycler.CommonViewHolder;
import app.dialog.InputDialog;
import app.dialog.ShareDialog;
import org.greenrobot.eventbus.Subscribe;
import dialog.PromptDialog;
import util.date.DateUtils;

import annotation.ActivityFeature;
import annotation.LayoutId;

import listener.OnItemChildClickListener;

import bus.EventBusUtils;
import log.LogUtils;
import toast.ToastUtil;
import util.StringUtils;
import event.CollectEvent;
import event.CommentChangeEvent;
import event.LikeEvent;
import event.PublishEvent;
import event.ShareChangeEvent;

import org.greenrobot.eventbus.ThreadMode;

@ActivityFeature
@LayoutId(R.layout.act_news_detail)
public class NewsDetailActivity extends BaseActivity<NewsPresenter> implements NewsDetailView {

    String fontAssetPath = "/android_asset_font/";

    @BindView(R.id.act_news_detail_title)
    TextView act_news_detail_title;
    @BindView(R.id.act_news_detail_desc)
    TextView act_news_detail_desc;
    @BindView(R.id.act_news_detail_time)
    TextView act_news_detail_time;
    @BindView(R.id.act_news_detail_wv)
    X5WebView act_news_detail_wv;
    @BindView(R.id.act_news_detail_wv_tv)
    TextView act_news_detail_wv_tv;
    @BindView(R.id.act_news_detail_comment_rv)
    RecyclerView act_news_detail_comment_rv;
    @BindView(R.id.act_news_detail_all_comment_num)
    TextView mCommentNum;
    @BindView(R.id.act_news_detail_like_num)
    TextView mLikeNum;
    @BindView(R.id.act_news_detail_sharenum)
    TextView mShareNum;
    @BindView(R.id.act_news_detail_collect)
    ImageView mCollectImg;
    @BindView(R.id.act_news_detail_like)
    ImageView mLikeImg;
    @BindView(R.id.act_news_detail_like_img)
    ImageView mlikeImgImg;
    @BindView(R.id.mProgressbarEmptyLayout)
    LinearLayout mProgressbarEmptyLayout;
    @BindView(R.id.mProgressbarEmptyTv)
    TextView mProgressbarEmptyTv;
    @BindView(R.id.ddgif)
    ImageView ddgif;
    @BindView(R.id.mPullEmptyLayout)
    RelativeLayout mPullEmptyLayout;
    @BindView(R.id.look_all_ev_tv)
    TextView mLookAllEvTv;
    @BindView(R.id.act_news_detail_space)
    Space mSpaceView;

    /**
     * Frame animation drawn on ddgif. It starts in initView and stops when the page reaches 100%
     * progress, on a string error, or in onDestroy.
     */
    FrameAnimator loadingView;

    @BindView(R.id.title_bar_nch_title_bar)
    LinearLayout nch_title_bar;
    @BindView(R.id.title_bar_nch_img)
    ImageView nch_img;
    @BindView(R.id.title_bar_nch_name_tv)
    TextView nch_name_tv;
    @BindView(R.id.title_bar_nch_subscribe_num_tv)
    TextView nch_subscribe_num_tv;
    @BindView(R.id.title_bar_nch_subscribe_tv)
    TextView nch_subscribe_tv;

    private ShareDialog shareDialog;
    /**
     * Backed by commentList. The list object is changed in place and never reassigned, so
     * notifyDataSetChanged always sees the same data the adapter holds.
     */
    private ItemAdapter<AllCommentListBean> commentAdapter;
    private InputDialog commentDialog;
    private InputDialog replyDialog;
    private PromptDialog deleteDialog;
    private String newsId;
    private String newsType;
    private boolean isNews;
    private String newsTypeCode;
    private ArrayList<String> imageUrls;
    /**
     * Stays null until showNewsDetail runs, which is why most callbacks and click handlers check
     * it first.
     */
    private NewsDetailBean newsDetail;
    private List<AllCommentListBean> commentList;
    /**
     * Adapter positions saved when the reply or delete dialog opens. The dialog listeners read
     * them only when the user confirms.
     */
    private int replyIndex, deleteIndex;
    /**
     * videoUrl comes from the loaded detail and is played when the WebView asks for a custom
     * (fullscreen) view; currentWid is the user id captured in initView.
     */
    private String videoUrl, avatarUrl, currentWid;

    /**
     * Runs the delayed resize call and drives the FrameAnimator. onDestroy clears and nulls it,
     * and initView rebuilds it if it is null.
     */
    private Handler handler = new Handler();
    /**
     * Passed to the presenter's loadComments. refreshData sets it false before its first comment
     * load, and onCommentsLoaded sets it back to true.
     */
    boolean firstPage = true;
    /**
     * Shared by every comment row. A logged-out user is sent to login before any button acts, and
     * the position is the adapter position bound in bindItem.
     */
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            if (UserSession.isLoggedOut()) {
                openActivity(LoginActivity.class);
                return;
            }
            switch (view.getId()) {
                case R.id.item_comment_reply:
                    showReplyDialog(position);
                    break;

                case R.id.item_comment_delete:
                    showDeleteDialog(position);
                    break;

                case R.id.item_comment_reply_num:
                    Bundle bundle = CommentDetailActivity.newArguments(commentList.get(position), newsId);
                    openActivityWithBundle(CommentDetailActivity.class, bundle);
                    break;
            }
        }
    };

    /**
     * Builds the extras that initView reads back under the same three keys. The isNews flag later
     * becomes newsTypeCode: "1" when true, "2" otherwise.
     */
    public static Bundle buildArguments(String newsId, String type, boolean isNews) {
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ID", newsId);
        bundle.putString("NEWS_TYPE", type);
        bundle.putBoolean("IS_NEWS", isNews);
        return bundle;
    }

    /**
     * Runs before any data loads. If the extras are missing it returns early, newsId stays null,
     * and refreshData then does nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.setTitleText("");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.mipmap.title_bar_more);
        Bundle bundle = super.getIntent().getExtras();
        if (isBundleNull(bundle)) {
            return;
        }
        // The null check keeps a second call from creating and starting a second animator on the
        // same ImageView.
        if (loadingView == null) {
            if (handler == null) {
                handler = new Handler();
            }
            loadingView = new FrameAnimator(handler);
            loadingView.setImageView(ddgif);
            loadingView.start();
        }
        this.newsId = bundle.getString("NEWS_ID", null);
        this.newsType = bundle.getString("NEWS_TYPE", null);
        this.isNews = bundle.getBoolean("IS_NEWS", false);
        this.newsTypeCode = isNews ? "1" : "2";

        LogUtils.debug("新闻ID：" + newsId + "  类型：" + newsType + "  是否新闻：" + isNews);
        act_news_detail_wv.setHorizontalScrollBarEnabled(false);
        isVideoType();

        // Captured once here. Each comment row compares its author against this value to decide
        // whether the delete button shows.
        this.currentWid = UserSession.getUserId();

        // Must run before any comment callback, because onCommentsLoaded and
        // updateCommentEmptyState use commentList and commentAdapter.
        initCommentList();

    }

    /**
     * Only code 403 has an effect: the session is cleared and the login screen opens. Other codes
     * are ignored.
     */
    @Override
    public void showError(int code) {
        if (code == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    private void initCommentList() {
        this.commentList = new ArrayList<>();
        // Binds one comment row: avatar, nickname, time, text, buttons and a nested reply list.
        // Each clickable child gets the shared itemClickListener with its row position.
        this.commentAdapter = new ItemAdapter<AllCommentListBean>(mContext, commentList, R.layout.item_comment) {
            @Override
            public void bindItem(CommonViewHolder holder, AllCommentListBean item, int position) {
                holder.setImageCropped(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setTextById(R.id.item_comment_nickname, item.getNickname())
                        .setTextById(R.id.item_comment_content, item.getContent())
                        .setTextById(R.id.item_comment_time, item.getRoughTime());
                // Comments with orders equal to 1 replace the plain text set just above with the
                // bean's spannable version; other rows keep plain text.
                if (item.getOrders() == 1) {
                    holder.setTextById(R.id.item_comment_content, item.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_comment_content, item.getContent());
                }
                holder.setOnItemClick(R.id.item_comment_head, position, itemClickListener);
                holder.setOnItemClick(R.id.item_comment_reply, position, itemClickListener);
                // The delete button's visibility comes from the bean, compared with currentWid, so
                // only matching rows show it.
                holder.setVisibilityById(R.id.item_comment_delete, item.getDelVisible(currentWid)).setOnItemClick(R.id.item_comment_delete, position, itemClickListener);
                RecyclerView hflist = holder.getView(R.id.item_comment_rv);
                hflist.setVisibility(item.getLookReplyVisible()); //评论回复列表是否显示
                // Rebuilds the nested adapter on every bind, so a recycled row never shows the
                // previous comment's replies.
                NewsDetailActivity.this.initReplyList(hflist, item.getHflist());
                //查看回复数量
                holder.setVisibilityById(R.id.item_comment_reply_num, item.getLookReplyVisible()).setTextById(R.id.item_comment_reply_num, item.getReplyText())
                        .setOnItemClick(R.id.item_comment_reply_num, position, itemClickListener);
            }
        };
        act_news_detail_comment_rv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        act_news_detail_comment_rv.setAdapter(commentAdapter);
        RecyclerHelper.configureRecyclerView(act_news_detail_comment_rv);
    }

    /**
     * Attaches a fresh adapter over the comment's own reply list to the nested RecyclerView. It
     * shows the nickname, a full-width colon, then the reply text.
     */
    private void initReplyList(RecyclerView recyclerView, List<AllReplyListBean> replyList) {
        ItemAdapter<AllReplyListBean> adapter = new ItemAdapter<AllReplyListBean>(mContext, replyList, R.layout.item_comment_reply) {
            @Override
            public void bindItem(CommonViewHolder holder, AllReplyListBean item, int position) {
                holder.setTextById(R.id.item_comment_reply_name, String.format("%s：", item.getNickname()))
                        .setTextById(R.id.item_comment_reply_content, item.getContent());
            }
        };

        recyclerView.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        RecyclerHelper.configureRecyclerView(recyclerView);
    }

    private boolean isVideoType() {
        return "video".equals(this.newsType);
    }

    /**
     * Sends wid and token only when they are non-empty, so a logged-out reader still gets the
     * article without credentials. It then loads the detail and the comments.
     */
    @Override
    public void refreshData() {
        if (newsId == null) {
            return;
        }
        HashMap<String, String> header = new HashMap<>();

        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            header.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            header.put("token", UserSession.getToken());
        }

        getPresenter().loadNewsDetail(newsId, header);
        firstPage = false;
        loadComments();
    }

    /**
     * Stops the loading animation so the spinner does not stay up after a failure. It closes the
     * screen only when the message is the fixed "article no longer exists" text.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
        if (loadingView != null) {
            ddgif.setVisibility(View.GONE);
            loadingView.stop();
        }
        if ("该文章已不存在".equals(msg)) {
            super.finish();
        }
    }

    /**
     * A subscribe value of 0 means the channel is now unfollowed: themed outline and the follow
     * label. Any other value gives the grey followed style, the same styling showNewsDetail uses.
     */
    @Override
    public void onSubscribeResult(SubscribeBean item) {
        if (item.getSubscribe() == 0) {
            ToastUtil.showToast("取消关注成功");
            nch_subscribe_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_theme_round_1dp));
            nch_subscribe_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            nch_subscribe_tv.setText("关注");
        } else {
            ToastUtil.showSuccessToast("关注成功");
            nch_subscribe_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_gray_round_1dp));
            nch_subscribe_tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
            nch_subscribe_tv.setText("已关注");
        }
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    /**
     * Clears commentList and refills it with the new batch, so repeated loads replace the list
     * instead of adding to it. It then updates the empty-state views.
     */
    @Override
    public void onCommentsLoaded(List<AllCommentListBean> items) {
        firstPage = true;

        commentList.clear();
        commentList.addAll(items);
        commentAdapter.notifyDataSetChanged();
        updateCommentEmptyState();
    }

    @Override
    public void onCommentError(String msg) {
        ToastUtil.showToast(msg);
        updateCommentEmptyState();
    }

    /**
     * Reloads the comments, raises the local comment count by one so the badge updates without
     * refetching the detail, and posts ShareChangeEvent.
     */
    @Override
    public void onCommentSuccess() {
        ToastUtil.showSuccessToast("发布成功");
        loadComments();
        if (newsDetail != null) {
            newsDetail.addOneComment();
            updateCommentCount();
        }
        EventBusUtils.post(new ShareChangeEvent());
    }

    /**
     * Every call sends the same fixed parameters (view/booklist, loadnum 0, tpp 5) with this
     * article's id. Together with onCommentsLoaded clearing the list, each load shows the same
     * leading batch again.
     */
    private void loadComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "view");
        params.put("mod", "booklist");
        params.put("id", newsId);
        params.put("loadnum", 0);
        params.put("tpp", 5);

        Map<String, String> headers = new HashMap<>();
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            headers.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            headers.put("token", UserSession.getToken());
        }

        getPresenter().loadComments(params, headers, firstPage);
    }

    /**
     * Removes the row saved in deleteIndex, so the list must not change between opening the dialog
     * and this callback. It also posts CommentChangeEvent; if this activity is registered on the
     * bus, its own onCommentChangeEvent then reloads the comments.
     */
    @Override
    public void onDeleteSuccess() {
        ToastUtil.showSuccessToast("删除成功");
        commentList.remove(deleteIndex);
        commentAdapter.notifyDataSetChanged();
        updateCommentEmptyState();
        if (newsDetail != null) {
            newsDetail.delOneComment();
            updateCommentCount();
        }
        EventBusUtils.post(new CommentChangeEvent());
        EventBusUtils.post(new ShareChangeEvent());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Same local update as onCommentSuccess, but posts PublishEvent instead.
     */
    @Override
    public void onPublishSuccess() {
        ToastUtil.showSuccessToast("发布成功");
        loadComments();
        if (newsDetail != null) {
            newsDetail.addOneComment();
            updateCommentCount();
        }
        EventBusUtils.post(new PublishEvent());
    }

    /**
     * A null item is ignored. The channel id is parsed as an int: zero or less shows the plain
     * title bar, and a positive id shows the channel bar with logo, name, follower count and
     * follow state.
     */
    @Override
    public void showNewsDetail(NewsDetailBean item) {
        if (item != null) {
            newsDetail = item;

            int nch_id = Integer.parseInt(item.getNch().getIdX());
            if (nch_id <= 0) {
                titleBar.setVisibility(View.VISIBLE);
                nch_title_bar.setVisibility(View.GONE);
            } else {
                ImageLoader.loadRect(mContext, item.getNch().getLogo(), nch_img, null);
                nch_name_tv.setText(item.getNch().getName());
                // formatCount shortens large counts: "12345" gives 1.2345, formatted with "0.0" as
                // "1.2", then the 万 suffix is added.
                nch_subscribe_num_tv.setText(formatCount(item.getNch().getNum()));
                if (item.getNch().getSubscribe() == 0) {
                    nch_subscribe_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_theme_round_1dp));
                    nch_subscribe_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    nch_subscribe_tv.setText("关注");
                } else {
                    nch_subscribe_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_gray_round_1dp));
                    nch_subscribe_tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
                    nch_subscribe_tv.setText("已关注");
                }
                titleBar.setVisibility(View.GONE);
                nch_title_bar.setVisibility(View.VISIBLE);
            }

            // renderNewsDetail runs before imageUrls is rebuilt below. This is fine because
            // openImage is only called later, when the user taps an image.
            this.videoUrl = item.getVideo();
            renderNewsDetail(item);
            updateLikeState();
            updateShareCount();
            updateCommentCount();
            updateCollectState();

            // Filled in imglist order, so the index that openImage receives points at the same
            // image in the large-image viewer.
            imageUrls = new ArrayList<>();
            List<NewsDetailBean.ImgBean> imglist = item.getImglist();
            if (imglist != null) {
                for (int i = 0; i < imglist.size(); i++) {
                    imageUrls.add(imglist.get(i).getSrc());
                }
            }
        }
    }

    /**
     * Copies the server's like state and count into newsDetail, then marks a toast as pending so
     * that updateLikeState shows exactly one confirmation.
     */
    @Override
    public void onLikeResult(NewsLikeBean item) {
        if (newsDetail != null) {
            newsDetail.setIszan(item.getIszan());
            newsDetail.setLikes("" + item.getLikes());
            likeToastPending = true;
            updateLikeState();
        }
    }

    /**
     * Only user actions set these flags, so the first render from showNewsDetail shows no toast.
     * updateCollectState and updateLikeState clear them after one toast.
     */
    boolean collectToastPending = false;
    boolean likeToastPending = false;

    @Override
    public void onCollectResult(NewsBoxBean item) {
        if (newsDetail != null) {
            newsDetail.setIsbox(item.getIsbox());
            collectToastPending = true;
            updateCollectState();
        }
    }

    @Override
    public void onShareSuccess() {
        newsDetail.addShare();
        updateShareCount();
    }

    @Override
    public void onArticleError(String msg) {
        ToastUtil.showToast(msg);
        if ("该文章已不存在".equals(msg)) {
            super.finish();
        }
    }

    /**
     * The dialog is created and bound to the newsDetail of its first opening and then reused. When
     * sharing succeeds, followNews is called with the credentials.
     */
    private void showShareDialog() {
        if (newsDetail != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(NewsDetailActivity.this);
                shareDialog.bindNews(newsDetail);
                shareDialog.setOnShareListener(new ShareDialog.ShareSuccessListener() {
                    @Override
                    public void onSuccess() {//更新成功状态
                        HashMap<String, String> header = new HashMap<>();
                        header.put("wid", UserSession.getUserId());
                        header.put("token", UserSession.getToken());
                        getPresenter().followNews(newsId, header);
                    }
                });
            }
            shareDialog.show();
        } else {
            ToastUtil.showToast("数据获取失败，请重新进入试试~");
        }
    }

    /**
     * Hides the badge when the count is zero or less; otherwise it shows the bean's short form of
     * the count.
     */
    private void updateCommentCount() {
        int commentNum = newsDetail.getBooknum();
        if (commentNum > 0) {
            mCommentNum.setVisibility(View.VISIBLE);
            mCommentNum.setText(newsDetail.getCommentNumShort());
        } else {
            mCommentNum.setVisibility(View.GONE);
        }
    }

    /**
     * With at least one comment, the "view all" link and spacer show. With none, the empty layout
     * shows instead.
     */
    private void updateCommentEmptyState() {
        if (commentAdapter.getItemCount() > 0) {
            mPullEmptyLayout.setVisibility(View.GONE);
            mSpaceView.setVisibility(View.VISIBLE);
            mLookAllEvTv.setVisibility(View.VISIBLE);
        } else {
            mPullEmptyLayout.setVisibility(View.VISIBLE);
            mSpaceView.setVisibility(View.GONE);
            mLookAllEvTv.setVisibility(View.GONE);
        }
    }

    /**
     * The icon follows isbox, and the toast shows only when the change came from the user.
     * CollectEvent is posted every time the article is in the uncollected state, including the
     * first render.
     */
    private void updateCollectState() {
        if (newsDetail.getIsbox() == 1) {
            if (collectToastPending) {
                ToastUtil.showSuccessToast("收藏成功");
                collectToastPending = false;
            }
            mCollectImg.setImageResource(R.mipmap.icon_news_details_collect_selected);
        } else {
            if (collectToastPending) {
                ToastUtil.showToast("取消收藏成功");
                collectToastPending = false;
            }
            mCollectImg.setImageResource(R.mipmap.icon_news_details_collect);
            EventBusUtils.post(new CollectEvent(newsId));
        }
    }

    /**
     * Works like updateCollectState and posts LikeEvent in the unliked branch. The count is parsed
     * as a double: 9999 shows as is, while 25000 becomes 2.5 with the 万 suffix.
     */
    private void updateLikeState() {
        if (newsDetail.getIszan() == 1) {
            if (likeToastPending) {
                ToastUtil.showSuccessToast("点赞成功");
                likeToastPending = false;
            }
            mlikeImgImg.setImageResource(R.mipmap.icon_news_details_like_selected);
            mLikeNum.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            mLikeImg.setImageResource(R.mipmap.icon_news_details_like_selected);
        } else {
            if (likeToastPending) {
                ToastUtil.showToast("取消点赞成功");
                likeToastPending = false;
            }
            mlikeImgImg.setImageResource(R.mipmap.fabulous_details_n);
            mLikeNum.setTextColor(mContext.getResources().getColor(R.color.light_black));
            mLikeImg.setImageResource(R.mipmap.fabulous_n);
            EventBusUtils.post(new LikeEvent(newsId));
        }

        double likeNum = Double.parseDouble(newsDetail.getLikes());
        if (likeNum < 10000) {
            mLikeNum.setText(newsDetail.getLikes());
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            mLikeNum.setText(df.format(likeNum / 10000) + "万");
        }
    }

    private String formatCount(String numStr) {

        double likeNum = Double.parseDouble(numStr);
        if (likeNum < 10000) {
            return numStr;
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(likeNum / 10000) + "万";
        }
    }

    /**
     * Same shortening rule as formatCount, applied to the share count string.
     */
    private void updateShareCount() {
        double likeNum = Double.parseDouble(newsDetail.getSharenum());
        if (likeNum < 10000) {
            mShareNum.setText(newsDetail.getSharenum());
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            mShareNum.setText(df.format(likeNum / 10000) + "万");
        }
    }

    /**
     * Fills the header text, rewrites image placeholders into the content, wraps it in an HTML
     * page and loads it. The WebView clients set here then resize the view and hide the spinner.
     */
    private void renderNewsDetail(NewsDetailBean item) {
        act_news_detail_title.setText(item.getTitle());
        act_news_detail_desc.setText(item.getDesc());
        // The dateline is in seconds; appending "000" turns it into a millisecond string before
        // formatting as yyyy-MM-dd HH:mm.
        act_news_detail_time.setText(String.format("%s | 阅读量%s  %s", DateUtils.formatTimestampWith(item.getDateline() + "000", "yyyy-MM-dd HH:mm"),
                item.getPv(), item.getFrom()));
        // Must come before getContent below, because replaceImages writes the rewritten content
        // back into the bean.
        replaceImages(item);
        String content = item.getContent();
        // The inline CSS hides the video fullscreen button, sets paragraphs to 18px with 1.6 line
        // height, and makes the body full width and justified.
        String htmlContent = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset='utf-8'>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "<style>video::-webkit-media-controls-fullscreen-button {" +
                "display:none;" +
                "} p " +
                "{font-size: 18px; " +
                "line-height: 1.6; " +
                "margin: 18px 0; " +
                "padding: 0;" +
                "}" +
                "body {" +
                "width: 100%; " +
                "margin:0; " +
                "padding:0; " +
                "text-align:justify;}" +
                "</style>" +
                "</head>" +
                "<script>" +
                "</script>" +
                "<body>" +
                content +
                "</body></html>";

        if (act_news_detail_wv == null) {
            return;
        }
        // With this base URL, relative references in the content resolve against the app's assets
        // folder.
        act_news_detail_wv.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);//android_asset表示assets文件夹

        // Waits 500 ms after the page finishes, then calls into the page so that it passes its
        // body height to the AndroidWebView bridge's resize.
        act_news_detail_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // let the page report its content height so the WebView can be resized
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:AndroidWebView.resize(document.body.getBoundingClientRect().height)");
                    }
                }, 500);

            }
        });

        // The name must match the AndroidWebView object used by the resize script above and the
        // onclick handlers built in replaceImages.
        act_news_detail_wv.addJavascriptInterface(new WebJsBridge(this), "AndroidWebView");
        act_news_detail_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                String url = view.getOriginalUrl();
                // Hides the loading animation and placeholder only at full progress of a real
                // page, not for about:blank.
                if (progress == 100 && !url.equals("about:blank")) {
                    if (loadingView != null) {
                        ddgif.setVisibility(View.GONE);
                        loadingView.stop();
                    }
                    mProgressbarEmptyLayout.setVisibility(View.GONE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 500);
                }
            }

            // Plays the article's videoUrl in the TBS player when the page requests a custom
            // (fullscreen) view.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                playVideo(videoUrl);
            }
        });
        act_news_detail_wv.setVisibility(View.VISIBLE);
    }

    /**
     * Methods called from page JavaScript. resize changes layout parameters, so it posts its work
     * to the UI thread.
     */
    @SuppressLint("JavascriptInterface")
    public class WebJsBridge {
        private Context context;

        public WebJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openVideo(String url) {
            playVideo(url);
        }

        /**
         * The argument must contain '#' followed by an integer, which is used as the index into
         * imageUrls. Without a '#', str[1] throws.
         */
        @JavascriptInterface
        public void openImage(String url) {
            String[] str = url.split("#");
            ShowLargerDownloadActivity.launch(context, imageUrls, Integer.parseInt(str[1]));
        }

        /**
         * Height arrives in CSS pixels. With density 2 and height 500, the view gets (500+36)*2 =
         * 1072 px, and a 1080 px screen gives a width of 1080-64 = 1016.
         */
        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // screen width minus 16dp padding on each side
                    int px = (int) (16f * 2 * getResources().getDisplayMetrics().density);
                    int width = getResources().getDisplayMetrics().widthPixels - px;
                    int parHeight = (int) ((height + 36) * getResources().getDisplayMetrics().density);
                    act_news_detail_wv.setLayoutParams(new LinearLayout.LayoutParams(width, parHeight));
                    Log.e("xxx", "width====" + width + "; height=====" + parHeight);
                }
            });
        }
    }

    /**
     * Does nothing when the TBS player cannot be used on this device.
     */
    private void playVideo(String videoUrl) {

        if (TbsVideo.canUseTbsPlayer(getApplicationContext())) {
            TbsVideo.openVideo(getApplicationContext(), videoUrl);
        }
    }

    // replaces the image placeholders in the content with clickable <img> tags
    private void replaceImages(NewsDetailBean itemBean) {
        // With no image list it returns before the carriage-return and tab stripping below, so the
        // content stays unchanged.
        if (itemBean.getImglist() == null) {
            return;
        }

        String newContent = itemBean.getContent();
        List<NewsDetailBean.ImgBean> list = itemBean.getImglist();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                NewsDetailBean.ImgBean detailBean = list.get(i);
                if (newContent.contains(detailBean.getRef())) {
                    detailBean.getPixel().split("/*");
                    String ref = detailBean.getRef();

                    // The image id is the ref without its first four and last three characters, so
                    // refs shorter than seven characters throw here.
                    String imgId = ref.subSequence(4, ref.length() - 3).toString();
                    // String.replace swaps every occurrence of the ref for a full-width img tag
                    // whose onclick passes the id to the bridge's openImage.
                    newContent = newContent.replace(detailBean.getRef(), "<img id='" + imgId + "' src='" + detailBean.getSrc() + "'" + " width='100%'"
                            + " onclick='window.AndroidWebView.openImage(\"" + imgId + "\");'" + " />");
                }
            }
        }

        // Strips carriage returns and tabs from the content before it is stored back in the bean.
        newContent = newContent.replaceAll("\r", "");
        newContent = newContent.replaceAll("\t", "");
        itemBean.setContent(newContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Created once and reused. The comment text travels in the same map as wid and token, under
     * the content key.
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new InputDialog(mContext);
            commentDialog.setConfirmText("发布");
            commentDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String text) {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("wid", UserSession.getUserId());
                    header.put("token", UserSession.getToken());
                    header.put("content", text);
                    getPresenter().publishComment(newsId, header);
                }
            });
        }
        commentDialog.show();
    }

    /**
     * A single dialog serves every row. replyIndex is updated before show, and the listener reads
     * it at confirm time to send that comment's id as pid.
     */
    private void showReplyDialog(int index) {
        this.replyIndex = index;
        if (replyDialog == null) {
            replyDialog = new InputDialog(mContext);
            replyDialog.setConfirmText("发布");
            replyDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String text) {
                    String pid = commentList.get(replyIndex).getId();
                    HashMap<String, String> header = new HashMap<>();
                    header.put("wid", UserSession.getUserId());
                    header.put("token", UserSession.getToken());
                    header.put("pid", pid);
                    header.put("content", text);

                    getPresenter().replyComment(newsId, header);

                }
            });
        }
        replyDialog.show();
    }

    /**
     * Same pattern as the reply dialog. deleteIndex picks the comment whose id is sent as pid, and
     * onDeleteSuccess removes that same index.
     */
    private void showDeleteDialog(int index) {
        this.deleteIndex = index;
        if (deleteDialog == null) {
            deleteDialog = new PromptDialog(mContext, "确定删除？");
            deleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    String cid = commentList.get(deleteIndex).getId();

                    HashMap<String, String> header = new HashMap<>();
                    header.put("wid", UserSession.getUserId());
                    header.put("token", UserSession.getToken());
                    header.put("pid", cid);

                    getPresenter().deleteComment(newsId, header);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Runs on the main thread, because loadComments ends in UI updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentChangeEvent event) {
        loadComments();
    }

    /**
     * Reloads the detail and comments, so the new wid and token headers are sent and per-user
     * states such as like and collect come back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucEvent(LoginSuccessEvent event) {
        refreshData();
    }

    private void openAvatar(String avatarUrl) {
    }

    /**
     * Passes the activity's pause and resume on to the WebView so that page media and timers
     * follow the screen's lifecycle.
     */
    @Override
    protected void onPause() {
        if (act_news_detail_wv != null) {
            act_news_detail_wv.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (act_news_detail_wv != null) {
            act_news_detail_wv.onResume();
        }
        super.onResume();
    }

    /**
     * Most actions first send a logged-out user to login. Like, collect and subscribe send wid and
     * token, and the result callbacks update the views.
     */
    @OnClick

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_news_detail_like:
            case R.id.act_news_detail_like_ll:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                HashMap<String, String> header = new HashMap<>();
                header.put("wid", UserSession.getUserId());
                header.put("token", UserSession.getToken());
                getPresenter().likeNews(newsId, header);
                break;

            case R.id.act_news_detail_share:
            case R.id.act_news_detail_share_ll:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                showShareDialog();
                break;

            case R.id.act_news_detail_collect:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                header = new HashMap<>();
                header.put("wid", UserSession.getUserId());
                header.put("token", UserSession.getToken());
                getPresenter().loadNewsBox(newsId, header);
                break;

            case R.id.act_news_detail_all_comment_fl:
            case R.id.look_all_ev_tv:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = AllCommentsActivity.buildArguments(newsId);
                openActivityWithBundle(AllCommentsActivity.class, bundle);
                break;

            case R.id.act_news_detail_avatar:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openAvatar(avatarUrl);
                break;

            case R.id.act_news_detail_write_comment:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                showCommentDialog();
                break;

            case R.id.mRobSofa:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                showCommentDialog();
                break;

            case R.id.title_bar_right_img:
            case R.id.title_bar_nch_right_img:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                showShareDialog();
                break;

            // Opening the channel page needs no login, only the loaded detail, whose channel id is
            // passed on as a string.
            case R.id.title_bar_nch_nameAndsubscribe_liner:
            case R.id.title_bar_nch_img:
                if (newsDetail == null) {
                    ToastUtil.showToast("数据获取失败，请重新进入试试~");
                    return;
                }
                String nch_cid = newsDetail.getNch().getIdX();
                Bundle bd = NCHMainActivity.newArguments("" + nch_cid);
                openActivityWithBundle(NCHMainActivity.class, bd);
                break;

            case R.id.title_bar_nch_back:
                finish();
                break;

            case R.id.title_bar_nch_subscribe_tv:
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                if (newsDetail == null) {
                    ToastUtil.showToast("数据获取失败，请重新进入试试~");
                    return;
                }
                // The request map carries the channel id, and the second map carries the user's
                // credentials.
                Map<String, String> hearder = new HashMap<>();
                hearder.put("id", newsDetail.getNch().getIdX());

                header = new HashMap<>();
                header.put("wid", UserSession.getUserId());
                header.put("token", UserSession.getToken());

                getPresenter().loadSubscribe(hearder, header);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Destroys the WebView, then clears pending handler work so the delayed resize never runs
     * against a destroyed view, and stops the animation.
     */
    @Override
    protected void onDestroy() {
        if (act_news_detail_wv != null) {
            act_news_detail_wv.destroy();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (loadingView != null) {
            ddgif.setVisibility(View.GONE);
            loadingView.stop();
        }

        super.onDestroy();
    }
}
