/*
 * Binds the material details screen's views to the activity's fields and routes three clickable
 * views to the activity's onClick through debounced listeners. The constructor looks up each id in
 * the given root view. ButterKnife's Utils methods fail at once if a view is missing or has the
 * wrong type, so the layout must contain every id used here. unbind reverses the work: it nulls
 * the fields, detaches the click listeners and marks the binding as used up.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.hongmen.widget.RoundAngleFrameLayout;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;

public class LatestMaterialDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null so that a second unbind fails instead of
     * clearing twice.
     */
    private LatestMaterialDetailsActivity target;

    /**
     * The three click views are kept only so unbind can remove their listeners, which otherwise
     * keep the activity reachable through the anonymous listener.
     */
    private View newsRoundView;
    private View writeCommentView;
    private View robSofaView;

    public LatestMaterialDetailsActivity_ViewBinding(LatestMaterialDetailsActivity target, View source) {
        this.target = target;

        target.act_news_detail_title = Utils.findRequiredViewAsType(source, R.id.act_news_detail_title, "field 'act_news_detail_title'", TextView.class);
        target.nch_img = Utils.findRequiredViewAsType(source, R.id.title_bar_nch_img, "field 'nch_img'", ImageView.class);
        target.nch_name_tv = Utils.findRequiredViewAsType(source, R.id.title_bar_nch_name_tv, "field 'nch_name_tv'", TextView.class);
        target.act_news_detail_time = Utils.findRequiredViewAsType(source, R.id.act_news_detail_time, "field 'act_news_detail_time'", TextView.class);
        target.act_news_detail_wv_tv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_wv_tv, "field 'act_news_detail_wv_tv'", TextView.class);

        // This view is both a field and a click target, so it is found once, then cast with a type
        // check, stored and given a listener.
        View view3 = Utils.findRequiredView(source, R.id.my_comment_f_item_news_round_ly, "field 'news_round_ly' and method 'onClick'");
        target.news_round_ly = Utils.castView(view3, R.id.my_comment_f_item_news_round_ly, "field 'news_round_ly'", RoundAngleFrameLayout.class);
        newsRoundView = view3;
        // The debouncing listener collapses a rapid double tap into a single onClick call on the
        // activity.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.sing_img = Utils.findRequiredViewAsType(source, R.id.my_comment_f_sing_img, "field 'sing_img'", ImageView.class);
        target.multi_img_rv = Utils.findRequiredViewAsType(source, R.id.my_comment_f_multi_img_rv, "field 'multi_img_rv'", RecyclerView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.act_news_detail_video, "field 'mVideoPlayer'", CoverStandardVideoPlayer.class);
        target.act_news_detail_comment_rv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_comment_rv, "field 'act_news_detail_comment_rv'", RecyclerView.class);
        target.mPullEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mPullEmptyLayout, "field 'mPullEmptyLayout'", RelativeLayout.class);
        target.mSpaceView = Utils.findRequiredViewAsType(source, R.id.act_news_detail_space, "field 'mSpaceView'", Space.class);

        // Only a click target: no field on the activity receives this view.
        View view2 = Utils.findRequiredView(source, R.id.act_news_detail_write_comment, "method 'onClick'");
        writeCommentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Also click-only, and it shares the same onClick as the other two views, so the activity
        // must tell them apart by view id.
        View view1 = Utils.findRequiredView(source, R.id.mRobSofa, "method 'onClick'");
        robSofaView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        LatestMaterialDetailsActivity target = this.target;
        // Guard against calling unbind twice; the second call throws because target was already
        // set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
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
        target.act_news_detail_comment_rv = null;
        target.mPullEmptyLayout = null;
        target.mSpaceView = null;

        // Listeners are detached after the fields are cleared; each view reference is then dropped
        // so the binding holds no views.
        newsRoundView.setOnClickListener(null);
        newsRoundView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
        robSofaView.setOnClickListener(null);
        robSofaView = null;
    }
}
