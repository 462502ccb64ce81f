/*
 * Binds CommentDetailActivity's eight view fields by id and sends clicks on the head image, the
 * delete text and the write text to its onClick through debouncing listeners. unbind nulls the
 * fields, detaches the three listeners and drops the three saved views. It can run only once; a
 * second call throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    private CommentDetailActivity target;

    /**
     * These views are held so unbind can remove their click listeners.
     */
    private View headView;
    private View deleteView;
    private View writeView;

    public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
        this.target = target;

        // The head image also gets a click listener, but onClick's switch has no case for its id,
        // so its taps do nothing.
        View head = Utils.findRequiredView(source, R.id.act_comment_detail_head, "field 'act_comment_detail_head' and method 'onClick'");
        target.act_comment_detail_head = Utils.castView(head, R.id.act_comment_detail_head, "field 'act_comment_detail_head'", CircleImageView.class);
        headView = head;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap reaches onClick once.
        head.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.act_comment_detail_nickname = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_nickname, "field 'act_comment_detail_nickname'", TextView.class);
        target.act_comment_detail_content = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_content, "field 'act_comment_detail_content'", TextView.class);
        target.act_comment_detail_time = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_time, "field 'act_comment_detail_time'", TextView.class);
        // castView checks that the found view is a TextView and fails with the given description
        // if it is not.
        View delete = Utils.findRequiredView(source, R.id.act_comment_detail_delete, "field 'act_comment_detail_delete' and method 'onClick'");
        target.act_comment_detail_delete = Utils.castView(delete, R.id.act_comment_detail_delete, "field 'act_comment_detail_delete'", TextView.class);
        deleteView = delete;
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.act_comment_detail_num = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_num, "field 'act_comment_detail_num'", TextView.class);
        target.act_comment_detail_rv = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_rv, "field 'act_comment_detail_rv'", RecyclerView.class);
        View write = Utils.findRequiredView(source, R.id.act_comment_detail_write, "field 'act_comment_detail_write' and method 'onClick'");
        target.act_comment_detail_write = Utils.castView(write, R.id.act_comment_detail_write, "field 'act_comment_detail_write'", TextView.class);
        writeView = write;
        write.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else means any second call fails at the check above.
        this.target = null;

        target.act_comment_detail_head = null;
        target.act_comment_detail_nickname = null;
        target.act_comment_detail_content = null;
        target.act_comment_detail_time = null;
        target.act_comment_detail_delete = null;
        target.act_comment_detail_num = null;
        target.act_comment_detail_rv = null;
        target.act_comment_detail_write = null;

        // The listeners are removed so these views no longer call into the activity after unbind.
        headView.setOnClickListener(null);
        headView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        writeView.setOnClickListener(null);
        writeView = null;
    }
}
