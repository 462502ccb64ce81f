/*
 * Binds FollowMaterialDetailsActivity's view fields to views found in the source view. Clicks on
 * four views (the round media frame, the follow-material text, the chat text and the write-comment
 * view) all go to the activity's single onClick(View). The constructor fills the fields and
 * attaches the listeners, and unbind undoes both. A second unbind throws because the target
 * reference is cleared on the first call.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torvelio.hongmen.widget.RoundAngleFrameLayout;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;

import binding.ViewClickListener;
import binding.ViewFinder;

public class FollowMaterialDetailsActivity_ViewBinding implements Unbinder {

    private FollowMaterialDetailsActivity target;
    /**
     * These four views are kept only so unbind can detach their click listeners; the write-comment
     * view has no field on the activity.
     */
    private View newsRoundLayoutView;
    private View followMaterialView;
    private View chatView;
    private View writeCommentView;

    public FollowMaterialDetailsActivity_ViewBinding(FollowMaterialDetailsActivity target, View source) {
        this.target = target;

        target.act_news_detail_title = ViewFinder.findViewAsType(source, R.id.act_news_detail_title, "field 'act_news_detail_title'", TextView.class);
        target.nch_img = ViewFinder.findViewAsType(source, R.id.title_bar_nch_img, "field 'nch_img'", ImageView.class);
        target.nch_name_tv = ViewFinder.findViewAsType(source, R.id.title_bar_nch_name_tv, "field 'nch_name_tv'", TextView.class);
        target.act_news_detail_time = ViewFinder.findViewAsType(source, R.id.act_news_detail_time, "field 'act_news_detail_time'", TextView.class);
        target.act_news_detail_wv_tv = ViewFinder.findViewAsType(source, R.id.act_news_detail_wv_tv, "field 'act_news_detail_wv_tv'", TextView.class);
        // view is reused for each clickable lookup: findView locates the view, and castView stores
        // that same view in the typed activity field.
        View view;
        view = ViewFinder.findView(source, R.id.my_comment_f_item_news_round_ly, "field 'news_round_ly' and method 'onClick'");
        target.news_round_ly = ViewFinder.castView(view, R.id.my_comment_f_item_news_round_ly, "field 'news_round_ly'", RoundAngleFrameLayout.class);
        newsRoundLayoutView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                // Every click calls the same onClick with the tapped view, so the activity must
                // tell the four sources apart by view id.
                target.onClick(v);
            }
        });
        target.sing_img = ViewFinder.findViewAsType(source, R.id.my_comment_f_sing_img, "field 'sing_img'", ImageView.class);
        target.multi_img_rv = ViewFinder.findViewAsType(source, R.id.my_comment_f_multi_img_rv, "field 'multi_img_rv'", RecyclerView.class);
        target.mVideoPlayer = ViewFinder.findViewAsType(source, R.id.act_news_detail_video, "field 'mVideoPlayer'", CoverStandardVideoPlayer.class);
        view = ViewFinder.findView(source, R.id.follow_material_tv, "field 'mfollowMaterialTv' and method 'onClick'");
        target.mfollowMaterialTv = ViewFinder.castView(view, R.id.follow_material_tv, "field 'mfollowMaterialTv'", TextView.class);
        followMaterialView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.chat_tv, "field 'mChatTv' and method 'onClick'");
        target.mChatTv = ViewFinder.castView(view, R.id.chat_tv, "field 'mChatTv'", TextView.class);
        chatView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPullEmptyLayout = ViewFinder.findViewAsType(source, R.id.mPullEmptyLayout, "field 'mPullEmptyLayout'", RelativeLayout.class);
        target.act_news_detail_comment_rv = ViewFinder.findViewAsType(source, R.id.act_news_detail_comment_rv, "field 'act_news_detail_comment_rv'", RecyclerView.class);
        target.mChatCommentRv = ViewFinder.findViewAsType(source, R.id.act_follow_detail_chat_rv, "field 'mChatCommentRv'", RecyclerView.class);
        // The write-comment view is bound only for its click and is not stored on the activity.
        view = ViewFinder.findView(source, R.id.act_news_detail_write_comment, "method 'onClick'");
        writeCommentView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FollowMaterialDetailsActivity target = this.target;
        // Guards against a second unbind, after target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.act_news_detail_title = null;
        target.nch_img = null;
        target.nch_name_tv = null;
        target.act_news_detail_time = null;
        target.act_news_detail_wv_tv = null;
        target.news_round_ly = null;
        target.sing_img = null;
        target.multi_img_rv = null;
        target.mVideoPlayer = null;
        target.mfollowMaterialTv = null;
        target.mChatTv = null;
        target.mPullEmptyLayout = null;
        target.act_news_detail_comment_rv = null;
        target.mChatCommentRv = null;

        // Detaching the listeners drops the references from these views back to the activity's
        // onClick.
        newsRoundLayoutView.setOnClickListener(null);
        newsRoundLayoutView = null;
        followMaterialView.setOnClickListener(null);
        followMaterialView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
    }

}
