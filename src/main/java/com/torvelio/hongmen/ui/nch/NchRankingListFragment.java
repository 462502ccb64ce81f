/*
 * Shows a ranked list of accounts with article and subscriber counts and a follow button on each
 * row, plus a banner shown only while the list has rows. Pages load through the presenter the same
 * way as the news list, but with user id and token added when logged in. A follow tap sends one
 * subscribe request at a time: selectedPosition remembers the row, and showSubscribe,
 * onSubscribeFailed or handleErrorCode clear it. Tapping elsewhere on a row opens that account's
 * main screen.
 */
package com.torvelio.hongmen.ui.nch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.mine.NCHMainActivity;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.torvelio.hongmen.ui.nch.bean.NchRankingListBean;
import com.ncnews.gfjy.R;

import listener.OnItemChildClickListener;

import g3.NchRankingListPresenter;
import g3.NchRankingListView;

import divider.DividerUtils;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.recycler.CommonViewHolder;

import basefragment.BaseFragment;

import annotation.LayoutId;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.frg_nch_ranking_list)
public class NchRankingListFragment extends BaseFragment<NchRankingListPresenter> implements NchRankingListView {
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    @BindView(R.id.ranking_banner_img)
    ImageView ranking_banner_img;
    @BindView(R.id.ranking_banner_liner_view)
    View ranking_banner_liner_view;

    private List<NchRankingListBean> rankingList;
    private ItemAdapter<NchRankingListBean> rankingAdapter;

    /**
     * Row whose subscribe request is in flight. It is -1 while no request is in flight, so a result
     * arriving then changes nothing.
     */
    int selectedPosition = -1;

    /**
     * Reacts only to the follow button; taps on other child views do nothing.
     */
    private OnItemChildClickListener subscribeListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View v, int position) {
            int id = v.getId();
            if (id == R.id.itme_nch_ranking_list_subscribe_tv) {
                // Logged-out users are sent to login and no request is made.
                if (UserSession.isLoggedOut()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // One subscribe request at a time, so each reply maps to its own row.
                if (selectedPosition >= 0) {
                    return;
                }
                selectedPosition = position;
                HashMap<String, String> params1 = new HashMap<>();
                // The account id and the credentials go in separate maps, matching the presenter's
                // subscribe parameters.
                params1.put("id", rankingList.get(position).getId());
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("wid", UserSession.getUserId());
                params2.put("token", UserSession.getToken());

                getPresenter().subscribe(params1, params2);
            }
        }
    };

    @Override
    public void initView() {
        initViews();
        setEmptyState(R.mipmap.g_knock_empty, R.string.data_null_personal_page);
        initRecycler();
    }

    @Override
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tpp", getPageSizeString());
        if (isRefreshMode()) {
            params.put("loadnum", "0");
        } else {
            // Paging as in the news list: offset 0 on refresh, otherwise the number of rows
            // already shown.
            params.put("loadnum", String.valueOf(rankingAdapter.getItemCount()));
        }

        HashMap<String, String> map = new HashMap<>();
        // Credentials are added only when logged in; a logged-out load sends an empty map.
        if (UserSession.isLoggedIn()) {
            map.put("wid", UserSession.getUserId());
            map.put("token", UserSession.getToken());
        }

        getPresenter().loadRankingList(params, map);
    }

    @Override
    public void onRankingLoaded(List<NchRankingListBean> list) {
        if (isRefreshMode()) {
            rankingList.clear();
        }
        rankingList.addAll(list);
        rankingAdapter.notifyDataSetChanged();
        finishLoad(rankingAdapter.getItemCount());
        // The banner follows the row count after every successful load.
        updateBannerVisibility();
    }

    private void initRecycler() {
        rankingList = new ArrayList<>();
        rankingAdapter = new ItemAdapter<NchRankingListBean>(context, rankingList, R.layout.itme_nch_ranking_list) {
            @Override
            public void bindItem(CommonViewHolder holder, NchRankingListBean bean, int position) {
                holder.setImageDirect(context, bean.getLogo(), R.id.itme_nch_ranking_list_img);
                holder.setTextById(R.id.itme_nch_ranking_list_name_tv, bean.getName())
                        .setTextById(R.id.itme_nch_ranking_list_article_tv, formatCount(bean.getNewsnum()))
                        .setTextById(R.id.itme_nch_ranking_list_subscribe_num_tv, formatCountText(bean.getNum()));

                TextView subScribe = (TextView) holder.getView(R.id.itme_nch_ranking_list_subscribe_tv);
                // A subscribe value of 0 gives the theme-coloured outlined button with the follow
                // label; any other value gives the grey followed look.
                if (bean.getSubscribe() == 0) {
                    subScribe.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_theme_round_1dp));
                    subScribe.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                    subScribe.setText("关注");
                } else {
                    subScribe.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_gray_round_1dp));
                    subScribe.setTextColor(ContextCompat.getColor(context, R.color.gray1));
                    subScribe.setText("已关注");
                }
                // The row position goes with the click so subscribeListener knows which row to
                // subscribe.
                holder.setOnItemClick(R.id.itme_nch_ranking_list_subscribe_tv, position, subscribeListener);
            }
        };

        // Returning false from canScrollVertically stops this RecyclerView from scrolling
        // vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_light));
        mPullRefreshView.setAdapter(rankingAdapter);

        rankingAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The adapter position indexes rankingList directly.
                String id = rankingList.get(position).getId();
                Bundle bundle = NCHMainActivity.newArguments(id + "");
                startActivityWithBundle(NCHMainActivity.class, bundle);
            }
        });
    }

    @Override
    public void handleErrorCode(int code) {
        // Any error code ends the pending subscribe so the button works again; 403 also logs the
        // user out and opens login.
        selectedPosition = -1;
        if (code == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void showSubscribe(SubscribeBean bean) {
        // A reply with no pending row is dropped; otherwise the row takes the server's subscribe
        // value and only that row is redrawn.
        if (selectedPosition >= 0) {
            rankingList.get(selectedPosition).setSubscribe(bean.getSubscribe());
            rankingAdapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    @Override
    public NchRankingListPresenter initPresenter() {
        return new NchRankingListPresenter(this);
    }

    @Override
    public void onSubscribeFailed(String message) {
        selectedPosition = -1;
        showMessage(message);
    }

    @Override
    public void onLoadFailed(String message) {
        // Also runs on failure, so an empty list after a failed refresh hides the banner.
        updateBannerVisibility();
        showMessage(message);
        finishRefresh(rankingAdapter.getItemCount());
    }

    private void updateBannerVisibility() {
        // The banner image and its divider are shown together only while at least one row exists.
        if (rankingAdapter.getItemCount() > 0) {
            ranking_banner_img.setVisibility(View.VISIBLE);
            ranking_banner_liner_view.setVisibility(View.VISIBLE);
        } else {
            ranking_banner_img.setVisibility(View.GONE);
            ranking_banner_liner_view.setVisibility(View.GONE);
        }
    }

    /**
     * Counts of 10000 or more are divided by 10000 and shown with one decimal and 万: 12345 gives
     * 1.2345, formatted "1.2万"; 9999 stays "9999".
     */
    private String formatCount(int count) {
        double number = (double) count;
        if (number >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String result = df.format(number / 10000) + "万";
            return result;
        }
        return count + "";
    }

    /**
     * Same rule for a numeric string: 25000 gives "2.5万", while below 10000 the string comes back
     * unchanged, e.g. "850". A null or non-numeric string makes Double.parseDouble throw.
     */
    private String formatCountText(String num) {
        double number = Double.parseDouble(num);
        if (number >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String result = df.format(number / 10000) + "万";
            return result;
        } else {
            return num;
        }
    }
}
