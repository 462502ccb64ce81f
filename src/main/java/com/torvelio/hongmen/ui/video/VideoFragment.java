/*
 * Shows a paged, pull-to-refresh list of playable videos and keeps inline playback in step with
 * scrolling, visibility and the lifecycle. loadData asks VideoPresenter for a page, and the
 * presenter answers through showVideos or showError. showVideos either replaces the list or
 * appends only the videos whose ids were not in the previous batch, then refreshList notifies the
 * adapter and reports the raw row count to finishLoad. GSYVideoManager playback is released when
 * the playing row scrolls off screen, when the fragment is hidden, and on destroy.
 */
package com.torvelio.hongmen.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.recycler.CommonViewHolder;
import app.video.VideoPresenter;
import app.video.VideoView;

import basefragment.BaseFragment;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.SearchActivity;
import com.torvelio.hongmen.ui.video.bean.VideoBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.widget.RoundImageView;

import bus.EventBusUtils;

import divider.DividerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

import event.HomeTabEvent;

import util.StringUtils;

import params.ParamUtils;

@LayoutId(R.layout.frg_video)
public class VideoFragment extends BaseFragment<VideoPresenter> implements VideoView {
    @BindView(R.id.frg_home_head)
    RoundImageView frg_home_head;
    @BindView(R.id.frg_home_no_login)
    TextView frg_home_no_login;
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    private ItemAdapter<VideoBean> adapter;
    /**
     * This is the list handed to the ItemAdapter in initRecycler, and it is created there, so
     * showVideos must not run before initView. Every change to it is followed by
     * notifyDataSetChanged.
     */
    List<VideoBean> items;
    LinearLayoutManager layoutManager;
    /**
     * Scratch list of the rows to add in the current showVideos call; it is cleared at the start
     * of each call.
     */
    List<VideoBean> newItems=new ArrayList<>();
    /**
     * Holds the last batch passed to refreshList. A load-more page is checked against this batch
     * only, not against the whole shown list.
     */
    List<VideoBean> videoList=new ArrayList<>();
    /**
     * Running count of rows received from the server since the last refresh, duplicates included;
     * it is what finishLoad is given.
     */
    int dataCount3=0;

    @Override
    public void showDetail() {

    }

    @Override
    public void showVideos(List<VideoBean> details) {
        newItems.clear();
        // On refresh the count restarts at this page's size (or 0 when the page is empty), and the
        // shown list is emptied before the page is added in full.
        if(isRefreshMode()){
            if(StringUtils.hasItems(details)){
                dataCount3=details.size();
            }else{
                dataCount3=0;
            }
            items.clear();
            newItems.addAll(details);
            refreshList(newItems);
        }else{
            // On load more the count grows by the raw page size even when some rows are later
            // dropped. For example, 20 rows shown and a page of 20 with 5 repeats gives dataCount3
            // 40 but 35 rows.
            if(StringUtils.hasItems(details)){
                dataCount3+=details .size();
            }else{
                dataCount3+=0;
            }
            // 只添加上一页中没有的视频
            for(int i=0;i<details.size();i++){
                // Set to true when the id matches one in videoList, and a true value means the
                // video is skipped.
                boolean canBeAdded=false;
                for(int j=0;j<videoList.size();j++){
                    if(details.get(i).getId().equals(videoList.get(j).getId())){
                        canBeAdded=true;
                        break;
                    }
                }
                if(canBeAdded==false){
                    newItems.add(details.get(i));
                }
            }
            // If every video in this page was already shown, nothing is appended.
            // refreshLayout.finishLoadMore(0, true, false) and onRefresh are called instead.
            if(newItems.size()==0){
                refreshLayout.finishLoadMore(0, true,false);
                onRefresh();
            }else{
                refreshList(newItems);
            }
        }
    }

    /**
     * Replaces videoList with this batch so the next page is compared against it. It then appends
     * newItems to items, redraws, and passes dataCount3 to finishLoad. Both callers pass newItems,
     * so details and newItems hold the same rows here.
     */
    private void refreshList(List<VideoBean> details) {
        videoList.clear();
        videoList.addAll(details);
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        Log.e("dataNum","" + dataCount3);
        finishLoad(dataCount3);
    }

    @Override
    public void showError(String errorMsg) {
        onLoadFailed(errorMsg);
    }

    /**
     * Shows the message and ends the refresh state, passing the current adapter row count.
     */
    @Override
    public void onLoadFailed(String errorMsg) {
        showMessage(errorMsg);
        finishRefresh(adapter.getItemCount());
    }

    @Override
    public void initView() {
        initViews();
        initRecycler();
    }

    /**
     * Paging is by offset: loadnum is 0 on refresh and the adapter's row count on load more. With
     * 35 rows shown, the next request starts at 35; tpp carries the page size.
     */
    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tpp", getPageSize());
        if (isRefreshMode()) {
            map.put("loadnum", 0);
        } else {
            map.put("loadnum", adapter.getItemCount());
        }
        map.put("type", "40");
        getPresenter().loadVideos(ParamUtils.toStrings(map));
    }

    @Override
    public VideoPresenter initPresenter() {
        return new VideoPresenter(this);
    }

    /**
     * 初始化视频列表
     */
    private void initRecycler() {
        items = new ArrayList<>();
        // Binds each row's title, info line and an inline player. pos is given to the player so
        // that the play position read back from GSYVideoManager in the scroll listener can be
        // compared with the visible adapter positions.
        adapter = new ItemAdapter<VideoBean>(context, (ArrayList<VideoBean>) items, R.layout.item_news_single_video) {
            @Override
            public void bindItem(CommonViewHolder holder, final VideoBean bean, int pos) {
                holder.setTextById(R.id.item_news_title, bean.getTitle())
                        .setTextById(R.id.item_news_info, bean.getInfo());
                final CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                player.loadCoverImage(context, bean.getPic());
                player.setUpVideo(bean.getVideo_url(), bean.getTitle());
                player.setTag("VideoFragmentRecycler");
                player.setPlayPosition(pos);
                // Starting playback also asks the presenter for the video's detail by id. wid and
                // token are added only when the session has non-empty values.
                player.setStartClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startPlay();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", bean.getId());
                        if (StringUtils.isNotEmpty(UserSession.getUserId())) params.put("wid", UserSession.getUserId());
                        if (StringUtils.isNotEmpty(UserSession.getToken())) params.put("token", UserSession.getToken());
                        getPresenter().loadVideoDetail(params);
                    }
                });
                //设置全屏按键功能
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });

                player.setLockLand(true);
            }
        };
        // Kept in a field so the scroll listener can read the first and last visible positions.
        layoutManager=new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);
        // Opens the detail screen only when the row has both a non-empty id and a non-empty style;
        // otherwise the tap is ignored.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                VideoBean bean = items.get(position);
                String id=bean.getId();
                String type=bean.getStyle();
                if (!StringUtils.isNotEmpty(id)) return;
                if (!StringUtils.isNotEmpty(type)) return;//内容类型
                Bundle bundle = NewsDetailActivity.buildArguments(id, type, true);
                startActivityWithBundle(NewsDetailActivity.class, bundle);
            }
        });
        // Recomputes the visible range on every scroll. A play position outside firstPos..lastPos
        // means the playing row has left the screen; for example, playing at 3 with rows 5 to 9
        // visible releases playback. notifyDataSetChanged then rebinds the rows, so bindItem sets
        // up each player again.
        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstPos;
            int lastPos;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged( recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
                firstPos=layoutManager.findFirstVisibleItemPosition();
                lastPos=layoutManager.findLastVisibleItemPosition();
                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();

                    if ((position < firstPos || position > lastPos)) {
                        //滑出屏幕外则释放，但全屏时不释放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    /**
     * The login-status area opens LoginActivity when signed out. When signed in, it posts a
     * HomeTabEvent with index 4 instead.
     */
    @OnClick({R.id.frg_home_login_status, R.id.frg_home_search})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.frg_home_search:
                startActivity(SearchActivity.class);
                break;

            //登录头像
            case R.id.frg_home_login_status:
                if (UserSession.isLoggedIn()) {
                    EventBusUtils.post(new HomeTabEvent(4));
                } else startActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is re-read on each resume, so the header matches the session after
        // returning from screens such as LoginActivity.
        updateLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses GSYVideoManager playback while in the background; onResume does not resume it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();

    }

    /**
     * When logged in, shows the avatar from the session's head image URL with a placeholder;
     * otherwise shows the not-logged-in label. The two views are never visible at the same time.
     */
    private void updateLoginState() {
        if (UserSession.isLoggedIn()) {
            frg_home_no_login.setVisibility(View.GONE);
            frg_home_head.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(context, UserSession.getHeadImageUrl(), frg_home_head, R.mipmap.head_portrait);
        } else {
            frg_home_no_login.setVisibility(View.VISIBLE);
            frg_home_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            //不可见时释放播放
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
