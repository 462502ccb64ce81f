/*
 * Shows the signed-in user's followed accounts as a paged list and lets each row's button toggle
 * the follow state. loadData sends the paging offset and session headers to the presenter. The
 * presenter answers through showSubscribeList, which fills the list shared with the adapter. A
 * button tap records the row in clickedPosition before asking the presenter to toggle. The reply
 * in showSubscribe then updates only that row. Tapping anywhere else on a row opens
 * NCHMainActivity for that account.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.mine.bean.MySubscribeBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import listener.OnItemChildClickListener;
import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import app.common.UserSession;
import mvp.MySubscribePresenter;
import mvp.MySubscribeView;
import app.recycler.CommonViewHolder;
import divider.DividerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.act_my_subscribe)
public class MySubscribeActivity extends BaseActivity<MySubscribePresenter> implements MySubscribeView {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    /**
     * In refresh mode the new page replaces the list; otherwise it is appended. finishLoad gets
     * the size after merging, e.g. 20 shown plus 10 received gives 30.
     */
    @Override
    public void showSubscribeList(List<MySubscribeBean> subscribeList) {
        if (isRefreshMode()) {
            this.subscribeList.clear();
        }
        this.subscribeList.addAll(subscribeList);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    /**
     * Row whose follow button was tapped last, or -1 before any tap, so replies arriving before a
     * tap are ignored; it is not reset after a reply.
     */
    int clickedPosition = -1;

    @Override
    public void showSubscribe(SubscribeBean bean) {
        if (clickedPosition >= 0) {
            // Copies only the returned flag into the stored bean, so the row keeps its other data
            // and rebinding restyles just the button.
            subscribeList.get(clickedPosition).setSubscribe(bean.getSubscribe());
            adapter.notifyItemChanged(clickedPosition);
        }
    }


    @Override
    public void initView() {
        setTitle("我的关注");
        super.initRefreshLayout();
        super.setEmptyState(R.mipmap.follow_empty, R.string.data_null_my_follow);
        // Runs after the refresh layout and empty state are set up, so the list is in place before
        // any load.
        initRecyclerView();
    }

    private List<MySubscribeBean> subscribeList;
    private ItemAdapter<MySubscribeBean> adapter;

    private void initRecyclerView() {
        // The adapter holds this same list, so changes to subscribeList followed by a notify call
        // are what refresh the rows.
        subscribeList = new ArrayList<>();
        adapter = new ItemAdapter<MySubscribeBean>(context, subscribeList, R.layout.itme_my_subscribe_list) {
            @Override
            public void bindItem(CommonViewHolder holder, MySubscribeBean bean, int position) {
                // "context" here is the adapter's own context field
                holder.setImageCropped(context, bean.getLogo(), R.id.itme_my_subscribe_list_img);
                holder.setTextById(R.id.itme_my_subscribe_list_name_tv, bean.getName())
                        .setTextById(R.id.itme_my_subscribe_list_desc_tv, bean.getDesc());
                TextView subscribeTv = (TextView) holder.getView(R.id.itme_my_subscribe_list_subscribe_tv);
                // A flag of 0 means not followed and gives the theme-colored "关注" style; any other
                // value gives the gray "已关注" style.
                if (bean.getSubscribe() == 0) {
                    subscribeTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_theme_round_1dp));
                    subscribeTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                    subscribeTv.setText("关注");
                } else {
                    subscribeTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_gray_round_1dp));
                    subscribeTv.setTextColor(ContextCompat.getColor(context, R.color.gray1));
                    subscribeTv.setText("已关注");
                }
                // Binds with the row's current position so the listener can look up the matching
                // bean in subscribeList.
                holder.setOnItemClick(R.id.itme_my_subscribe_list_subscribe_tv, position, subscribeClickListener);
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_light));
        mPullRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the row id as a string under the key that NCHMainActivity.initView reads
                // back.
                Bundle bundle = NCHMainActivity.newArguments(subscribeList.get(position).getId() + "");
                MySubscribeActivity.this.startActivityWithBundle(NCHMainActivity.class, bundle);
            }
        });
    }

    @Override
    public void onErrorCode(int errCode) {
        // Only 403 is handled: the session is cleared and the login screen opened; other codes are
        // ignored here.
        if (errCode == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("tpp", String.valueOf(getPageTp()));
        // loadnum is the offset of the first wanted item: 0 on refresh, otherwise the rows already
        // shown, e.g. "20" after one 20-item page.
        if (isRefreshMode()) {
            params.put("loadnum", "0");
        } else {
            params.put("loadnum", String.valueOf(adapter.getItemCount()));
        }
        // Session identity is sent as the headers "wid" and "token", the same pair the follow
        // toggle uses.
        Map<String, String> headers = new HashMap<>();
        headers.put("wid", UserSession.getUserId());
        headers.put("token", UserSession.getToken());

        getPresenter().loadSubscribeList(params, headers);
    }


    @Override
    public void onSubmitError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadFailed(String error) {
        showToast(error);
        // After a failed load the current item count is still passed to loadMore.
        loadMore(adapter.getItemCount());
    }

    @Override
    public MySubscribePresenter createPresenter() {
        return new MySubscribePresenter(this);
    }


    private OnItemChildClickListener subscribeClickListener = new OnItemChildClickListener() {

        @Override
        public void onItemChildClick(View view, int position) {
            // Only the follow button is handled; other child clicks are dropped.
            if (view.getId() == R.id.itme_my_subscribe_list_subscribe_tv) {
                // Logged-out users are sent to log in, and no request is made.
                if (UserSession.isLoggedOut()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Stored before the request so that showSubscribe knows which row the reply
                // belongs to.
                clickedPosition = position;
                Map<String, String> params = new HashMap<>();
                params.put("id", subscribeList.get(position).getId());
                Map<String, String> headers = new HashMap<>();
                headers.put("wid", UserSession.getUserId());
                headers.put("token", UserSession.getToken());
                getPresenter().loadSubscribe(params, headers);
            }
        }
    };
}
