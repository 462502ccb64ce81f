/*
 * Connects a NewsDetailActivity to the views of its inflated layout and later disconnects it. The
 * constructor finds each view by resource id in source and writes the typed views into the
 * activity's fields. It gives fifteen clickable views a debouncing listener that forwards the
 * clicked view to the activity's onClick. Each clickable view is also kept in a field here,
 * because the activity holds only some of them. unbind reverses all of this once, so the
 * constructor must run first and unbind may run only once.
 */
package com.torvelio.hongmen.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.hongmen.widget.X5WebView;
import com.ncnews.gfjy.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the only reference to the activity between construction and unbind; a null value means
     * the bindings were already cleared.
     */
    private NewsDetailActivity target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can detach that
     * listener even when the activity has no field for the view; all fifteen are set in the
     * constructor and cleared in unbind.
     */
    private View lookAllView;
    private View collectView;
    private View likeView;
    private View allCommentView;
    private View shareView;
    private View robSofaView;
    private View nchRightImgView;
    private View likeLayoutView;
    private View shareLayoutView;
    private View backView;
    private View nameAndSubscribeView;
    private View writeCommentView;
    private View nchImgView;
    private View subscribeView;
    private View titleBarRightImgView;

    /**
     * Every lookup uses ButterKnife's required-view helpers, which throw an IllegalStateException
     * quoting the description string when an id is absent from source. A layout missing any of
     * these ids therefore fails here, not later with a null field.
     */
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so one reference can be cast, stored
        // and given a listener.
        View view;
        // findRequiredViewAsType both finds and casts, so a view whose class differs from the
        // requested type also fails here with the quoted description.
        target.ddgif = Utils.findRequiredViewAsType(source, R.id.ddgif, "field 'ddgif'", ImageView.class);
        target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", LinearLayout.class);
        target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
        target.act_news_detail_title = Utils.findRequiredViewAsType(source, R.id.act_news_detail_title, "field 'act_news_detail_title'", TextView.class);
        target.act_news_detail_desc = Utils.findRequiredViewAsType(source, R.id.act_news_detail_desc, "field 'act_news_detail_desc'", TextView.class);
        target.act_news_detail_time = Utils.findRequiredViewAsType(source, R.id.act_news_detail_time, "field 'act_news_detail_time'", TextView.class);
        target.act_news_detail_wv_tv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_wv_tv, "field 'act_news_detail_wv_tv'", TextView.class);
        target.act_news_detail_wv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_wv, "field 'act_news_detail_wv'", X5WebView.class);
        // mlikeImgImg is bound to the like_img id, while mLikeImg below is bound to the separate
        // like id; only the latter receives clicks.
        target.mlikeImgImg = Utils.findRequiredViewAsType(source, R.id.act_news_detail_like_img, "field 'mlikeImgImg'", ImageView.class);
        // For a view that is both a field and a click target, the lookup is split into
        // findRequiredView and castView, so the same View object can also be kept in likeView and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.act_news_detail_like, "field 'mLikeImg' and method 'onClick'");
        target.mLikeImg = Utils.castView(view, R.id.act_news_detail_like, "field 'mLikeImg'", ImageView.class);
        likeView = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been let through on the main thread, then calls doClick. Every listener in this
        // constructor forwards to the same target.onClick, so any difference in behaviour has to
        // come from the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter rather than this.target, so the call would
                // still reach the activity after unbind nulls the field; only removing the
                // listener in unbind stops these calls.
                target.onClick(v);
            }
        });
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.act_news_detail_like_num, "field 'mLikeNum'", TextView.class);
        target.mShareNum = Utils.findRequiredViewAsType(source, R.id.act_news_detail_sharenum, "field 'mShareNum'", TextView.class);
        target.act_news_detail_comment_rv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_comment_rv, "field 'act_news_detail_comment_rv'", RecyclerView.class);
        target.mPullEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mPullEmptyLayout, "field 'mPullEmptyLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.look_all_ev_tv, "field 'mLookAllEvTv' and method 'onClick'");
        target.mLookAllEvTv = Utils.castView(view, R.id.look_all_ev_tv, "field 'mLookAllEvTv'", TextView.class);
        lookAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSpaceView = Utils.findRequiredViewAsType(source, R.id.act_news_detail_space, "field 'mSpaceView'", Space.class);

        target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.act_news_detail_all_comment_num, "field 'mCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_news_detail_collect, "field 'mCollectImg' and method 'onClick'");
        target.mCollectImg = Utils.castView(view, R.id.act_news_detail_collect, "field 'mCollectImg'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nch_title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_nch_title_bar, "field 'nch_title_bar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_bar_nch_img, "field 'nch_img' and method 'onClick'");
        target.nch_img = Utils.castView(view, R.id.title_bar_nch_img, "field 'nch_img'", ImageView.class);
        nchImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nch_name_tv = Utils.findRequiredViewAsType(source, R.id.title_bar_nch_name_tv, "field 'nch_name_tv'", TextView.class);
        target.nch_subscribe_num_tv = Utils.findRequiredViewAsType(source, R.id.title_bar_nch_subscribe_num_tv, "field 'nch_subscribe_num_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_nch_subscribe_tv, "field 'nch_subscribe_tv' and method 'onClick'");
        target.nch_subscribe_tv = Utils.castView(view, R.id.title_bar_nch_subscribe_tv, "field 'nch_subscribe_tv'", TextView.class);
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click targets only: the description names just the method,
        // nothing is written into the activity, and the field here is the sole reference that
        // unbind later uses.
        view = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'onClick'");
        titleBarRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_news_detail_all_comment_fl, "method 'onClick'");
        allCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_news_detail_like_ll, "method 'onClick'");
        likeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_news_detail_write_comment, "method 'onClick'");
        writeCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRobSofa, "method 'onClick'");
        robSofaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_news_detail_share_ll, "method 'onClick'");
        shareLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_news_detail_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_nch_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_nch_nameAndsubscribe_liner, "method 'onClick'");
        nameAndSubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_nch_right_img, "method 'onClick'");
        nchRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Call at most once and only after the constructor; afterwards the activity's view fields are
     * null, so any code that still reads them gets a NullPointerException.
     */
    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // Checking and nulling this.target before any other work makes a second call throw,
        // instead of calling setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field written in the constructor; views found only for clicks have
        // no activity field and are handled below.
        target.ddgif = null;
        target.mProgressbarEmptyLayout = null;
        target.mProgressbarEmptyTv = null;
        target.act_news_detail_title = null;
        target.act_news_detail_desc = null;
        target.act_news_detail_time = null;
        target.act_news_detail_wv_tv = null;
        target.act_news_detail_wv = null;
        target.mlikeImgImg = null;
        target.mLikeImg = null;
        target.mLikeNum = null;
        target.mShareNum = null;
        target.act_news_detail_comment_rv = null;
        target.mPullEmptyLayout = null;
        target.mLookAllEvTv = null;
        target.mSpaceView = null;
        target.mCommentNum = null;
        target.mCollectImg = null;
        target.nch_title_bar = null;
        target.nch_img = null;
        target.nch_name_tv = null;
        target.nch_subscribe_num_tv = null;
        target.nch_subscribe_tv = null;

        // Each listener is removed before its view reference is dropped, so a click on a view that
        // outlives this binding no longer reaches the activity through the listener's captured
        // target.
        likeView.setOnClickListener(null);
        likeView = null;
        lookAllView.setOnClickListener(null);
        lookAllView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        nchImgView.setOnClickListener(null);
        nchImgView = null;
        subscribeView.setOnClickListener(null);
        subscribeView = null;
        titleBarRightImgView.setOnClickListener(null);
        titleBarRightImgView = null;
        allCommentView.setOnClickListener(null);
        allCommentView = null;
        likeLayoutView.setOnClickListener(null);
        likeLayoutView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
        robSofaView.setOnClickListener(null);
        robSofaView = null;
        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        nameAndSubscribeView.setOnClickListener(null);
        nameAndSubscribeView = null;
        nchRightImgView.setOnClickListener(null);
        nchRightImgView = null;
    }
}
