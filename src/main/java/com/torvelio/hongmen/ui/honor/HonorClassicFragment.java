/*
 * Shows one tagged list of news items as two non-scrolling grids: the first three results of a
 * fresh load go to a three-column top list, and the rest go to a four-column grid below it.
 * `loadData` asks `NewsPresenter` for a page of 20 items, filtered by the type id and tag taken
 * from the arguments in `onCreateView`. The presenter answers through `showNews` or `showError`.
 * `showNews` rebuilds both lists on a refresh, and on a load-more it appends only the items whose
 * ids are new. A tap opens either a web page (login required) or a native article screen, and
 * `playOnResume` keeps video playback paused while the user is away on that screen.
 */
package com.torvelio.hongmen.ui.honor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import app.common.UserSession;
import app.home.columns.NewsPresenter;
import app.home.columns.NewsView;
import app.imageload.ImageLoader;
import app.recycler.CommonViewHolder;
import util.DensityUtils;
import ui.decoration.GridSpacingItemDecoration;
import util.ScreenUtils;
import util.StringUtils;
import basefragment.BaseFragment;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout comes from the annotation, and the two `RecyclerView` fields are filled by the
 * matching `_ViewBinding` class before `initView` runs.
 */
@LayoutId(R.layout.frg_honor_advanced_classic)
public  class HonorClassicFragment extends BaseFragment<NewsPresenter> implements NewsView {

    @BindView(R.id.top3RecyclerView)
    RecyclerView mTop3RecyclerView;

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    GridLayoutManager listLayoutManager;

    /**
     * The grid adapter displays the shared `items` list, and the top adapter displays `topItems`.
     * Both lists are created in `initLists`, so calls to `showNews` must come after `initView`.
     */
    private ItemAdapter<NewsListNewBean> listAdapter;
    private ItemAdapter<NewsListNewBean> topAdapter;
    @Override
    public void showColumns(List<ColumnBean> columnBeans) {

    }

    /**
     * Builds the four-column grid. It replaces `items` with a fresh list, and that list must be
     * the same instance the adapter holds, because later code changes it in place and then
     * notifies.
     */
    private void initListView(){
        int screenWidth = ScreenUtils.getScreenWidth();
        // Gap between four 68dp cells with 16dp side margins. For example, if `dp2px` gives 3px
        // per dp on a 1080px screen: (1080 − 816 − 96) / 3 = 56px.
        int spaceX = (screenWidth - DensityUtils.dp2px(68) * 4 - DensityUtils.dp2px(16) * 2) / (4 - 1);
        int spaceY = (screenWidth - DensityUtils.dp2px(108) * 3 - DensityUtils.dp2px(16) * 2) / (2);
        items = new ArrayList<>();
        // Vertical scrolling is turned off, so the grid sizes itself to its content inside the
        // outer scrolling layout.
        listLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false ){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPullRefreshView.setLayoutManager(listLayoutManager);
        // Each cell shows a title and an image loaded from the item's picture URL.
        listAdapter = new ItemAdapter<NewsListNewBean>(
                context,
                items,
                R.layout.item_honor_classic
        ) {
            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int i) {
                holder.setTextById(R.id.item_news_title, item.getTitle());

                ImageView newsImg = (ImageView) holder.getView(R.id.item_news_img);

                ImageLoader.load(context, item.getPic(), newsImg);

            }
        };
        mPullRefreshView.addItemDecoration(new GridSpacingItemDecoration(4, spaceX, false));
        mPullRefreshView.setAdapter(listAdapter);

        // Looks the item up in `items` by adapter position, which works only while the adapter
        // still shows that same list.
        listAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                NewsListNewBean item =items.get(position);
                String articleId = item.getId();
                String style = item.getStyle();
                // Items with no style are ignored. Style "h5" opens the web page, and any other
                // non-empty style opens the native detail screen, provided the item has an id.
                if (!StringUtils.isNotEmpty(style)) {
                    return;
                }
                if (style.equals("h5")) {
                    // The web page needs a logged-in user; otherwise the user is sent to the login
                    // screen.
                    if (UserSession.isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("share_url", item.getH5url());
                        bundle.putString("title", item.getTitle());
                        startActivityWithBundle(WebNewsDetailActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } else {
                    if (StringUtils.isNotEmpty(articleId)) {
                        // Cleared so that the next `onResume` skips resuming video when the user
                        // comes back from the article.
                        playOnResume = false;
                        Bundle bundle = NewsDetailActivity.buildArguments(articleId, style, true);
                        startActivityWithBundle(NewsDetailActivity.class, bundle);
                    }
                }

            }
        });
    }

    /**
     * The top list is built first, then the grid; both must exist before any data arrives.
     */
    private void initLists(){
        initTopList();
        initListView();
    }

    /**
     * Builds the three-column top list, wired the same way as the grid but with a description line
     * and without the scroll lock or spacing decoration.
     */
    private void initTopList(){
        int screenWidth = ScreenUtils.getScreenWidth();
        int spaceX = (screenWidth - DensityUtils.dp2px(68) * 4 - DensityUtils.dp2px(16) * 2) / (4 - 1);
        int spaceY = (screenWidth - DensityUtils.dp2px(108) * 3 - DensityUtils.dp2px(16) * 2) / (2);
        topItems = new ArrayList<>();

        mTop3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        topAdapter = new ItemAdapter<NewsListNewBean>(
                context,
                topItems,
                R.layout.item_honor_top_classic
        ) {
            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int i) {
                holder.setTextById(R.id.item_news_title, item.getTitle())
                        .setTextById(R.id.item_news_info,item.getDesc());

                ImageView newsImg = (ImageView) holder.getView(R.id.item_news_img);

                ImageLoader.load(context, item.getPic(), newsImg);

            }
        };
        mTop3RecyclerView.setAdapter(topAdapter);

        topAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                NewsListNewBean item =topItems.get(position);
                String articleId = item.getId();
                String style = item.getStyle();
                if (!StringUtils.isNotEmpty(style)) {
                    return;
                }
                if (style.equals("h5")) {
                    if (UserSession.isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("share_url", item.getH5url());
                        bundle.putString("title", item.getTitle());
                        startActivityWithBundle(WebNewsDetailActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } else {
                    if (StringUtils.isNotEmpty(articleId)) {
                        playOnResume = false;
                        Bundle bundle = NewsDetailActivity.buildArguments(articleId, style, true);
                        startActivityWithBundle(NewsDetailActivity.class, bundle);
                    }
                }

            }
        });
    }
    private String typeId;
    private String tag;
    /**
     * Stores the type id and tag under "TYPE_ID" and "TAG". `onCreateView` reads them back into
     * `typeId` and `tag`, which `loadData` then sends as request parameters.
     */
    public static HonorClassicFragment newInstance(String typeId, String tag) {
        Bundle args = new Bundle();
        HonorClassicFragment fragment = new HonorClassicFragment();
        args.putString("TYPE_ID", typeId);
        args.putString("TAG", tag);

        fragment.setArguments(args);
        return fragment;
    }
    /**
     * True by default. The click handlers set it to false just before opening a detail screen.
     */
    boolean playOnResume = true;

    @Override
    public void onResume() {
        // Video is resumed only when the pause was not caused by opening a detail screen.
        // Afterwards the flag is reset, so only that one return is skipped.
        if (playOnResume) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        if (!playOnResume) {
            playOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause pauses the shared video manager.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All player instances held by the shared manager are released when the fragment is
        // destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Holds the items of the latest response that are being added; `showNews` refills it on every
     * call.
     */
    List<NewsListNewBean> newItems = new ArrayList<>();
    /**
     * The previous batch as received from the server. On load-more, it is the only batch that new
     * items are compared against for duplicates.
     */
    List<NewsListNewBean> fetchedItems = new ArrayList<>();
    /**
     * Running total of items received. It is reset to the response size on a refresh, grows by
     * each response size on load-more, and is passed to `finishLoad`.
     */
    int dataCount2 = 0;


    /**
     * Appends the filtered batch to the grid and remembers the raw batch for the next duplicate
     * check. The field `newItems` and the argument are the same list when called from `showNews`.
     */
    private void appendListData(List<NewsListNewBean> newItems) {
        fetchedItems.clear();
        fetchedItems.addAll(newItems);
        items.addAll(this.newItems);
        listAdapter.notifyDataSetChanged();
        Log.e("dataNum",dataCount2+"");
        finishLoad(dataCount2);
    }

    private void appendTopListData(List<NewsListNewBean> newItems) {
        fetchedItems.clear();
        fetchedItems.addAll(newItems);
        // the first (up to) three items go to the top list, the rest to the grid
        int topCount = Math.min(3, this.newItems.size());
        // For example, 20 results give 3 top items and 17 grid items; 2 results give 2 top items
        // and an empty grid.
        topItems.addAll(this.newItems.subList(0,topCount));
        items.addAll(this.newItems.subList(topCount,this.newItems.size()));
        listAdapter.notifyDataSetChanged();
        topAdapter.notifyDataSetChanged();
        Log.e("dataNum",dataCount2+"");
        finishLoad(dataCount2);
    }
    @Override
    public void initView() {
        super.initViews();
        initLists();

    }


    /**
     * Handles presenter results. On load-more, it keeps only the items whose id is missing from
     * the previous batch. On a refresh, it clears both lists and splits the whole response between
     * them.
     */
    @Override
    public void showNews(List<NewsListNewBean> t) {
        newItems.clear();
        if (!isRefreshMode()) {
            if (StringUtils.isNotEmpty(t)) {
                dataCount2 += t.size();
            } else {
                dataCount2 += 0;
            }
            // Nested linear scan comparing ids, so the cost is the response size times the
            // previous batch size.
            for (int i = 0; i < t.size(); i++) {
                boolean exists = false;
                for (int j = 0; j < fetchedItems.size(); j++) {
                    if (t.get(i).getId().equals(fetchedItems.get(j).getId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    newItems.add(t.get(i));
                }
            }
            // If every item was a duplicate, load-more is finished with no data and `onRefresh` is
            // called instead of appending.
            if (newItems.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onRefresh();
                return;
            }


            appendListData(newItems);
        }  else{
            if (StringUtils.isNotEmpty(t)) {
                dataCount2 = t.size();
            } else {
                dataCount2 = 0;
            }
            // Both lists are emptied before refilling, so a refresh never keeps items from an
            // earlier load.
            topItems.clear();
            items.clear();
            newItems.addAll(t);
            appendTopListData(newItems);
        }
    }
    private List<NewsListNewBean> topItems;
    private List<NewsListNewBean>  items;
    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tpp", 20);
        // A refresh asks from offset 0. A load-more uses the number of items the grid adapter
        // currently holds as the offset.
        if (isRefreshMode()) {
            map.put("loadnum",0);
        } else {
            map.put("loadnum",listAdapter.getItemCount());
        }
        map.put("type",typeId);
        // The tag parameter is sent only when the fragment was created with a non-empty tag.
        if(!TextUtils.isEmpty(tag)){
            map.put("tag",tag);
        }
        getPresenter().fetchNews(map);
    }



    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // Leaving the user's view releases every player, not just pausing them.
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
        // Ends the refresh spinner, passing the grid's current item count.
        finishRefresh(listAdapter.getItemCount());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the base class builds the view, so `typeId` and `tag` are set
        // before `loadData` can use them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("TYPE_ID");
            tag = bundle.getString("TAG");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
