/*
 * Binds ChannelManageActivity's views by id into its fields and sends clicks on the edit text and
 * the title-bar back view to its onClick through debouncing listeners. unbind clears those fields
 * and listeners, and it can run only once; a second call throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelManageActivity_ViewBinding implements Unbinder {
    private ChannelManageActivity target;

    /**
     * Both views are kept so unbind can detach their click listeners; the back view has no field
     * of its own in the activity.
     */
    private View channelEditView;
    private View titleBarBackView;

    public ChannelManageActivity_ViewBinding(ChannelManageActivity target, View source) {
        this.target = target;

        target.myChannelRv = Utils.findRequiredViewAsType(source, R.id.my_channel_rv, "field 'myChannelRv'", RecyclerView.class);
        target.moreChannelRv = Utils.findRequiredViewAsType(source, R.id.more_channel_rv, "field 'moreChannelRv'", RecyclerView.class);
        target.areaChannelRv = Utils.findRequiredViewAsType(source, R.id.area_channel_rv, "field 'areaChannelRv'", RecyclerView.class);
        // findRequiredView fails with the given description when the id is not in the inflated
        // layout, so every bound id must exist there.
        View editView = Utils.findRequiredView(source, R.id.channel_edit_tv, "field 'mChannelEditTv' and method 'onClick'");
        target.mChannelEditTv = Utils.castView(editView, R.id.channel_edit_tv, "field 'mChannelEditTv'", TextView.class);
        channelEditView = editView;
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
        View backView = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
        titleBarBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any second call to unbind fails at the check above.
        this.target = null;

        target.myChannelRv = null;
        target.moreChannelRv = null;
        target.areaChannelRv = null;
        target.mChannelEditTv = null;
        target.title_bar_title = null;

        channelEditView.setOnClickListener(null);
        channelEditView = null;

        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
    }
}
