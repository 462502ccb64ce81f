/*
 * Abstract fragment that shows news items in a RecyclerView, fetches pages through a NewsPresenter
 * and opens detail screens when items are clicked. onCreateView inflates once, then reads
 * arguments, binds the list, runs the subclass's initAdapter and loads data. showNews either
 * replaces the list (refresh) or appends deduplicated items (load more), and appendNews updates
 * the adapter. GSYVideoManager playback is released when the playing row scrolls off screen, when
 * the fragment is hidden and when it is destroyed; it is also paused and resumed with the
 * lifecycle.
 */
package app.newslist;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.common.UserSession;
import app.home.columns.NewsPresenter;
import app.home.columns.NewsView;
import util.StringUtils;

import basefragment.BaseFragment;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.common.CommonListActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class NewsListFragment extends BaseFragment<NewsPresenter> implements NewsView {

    public String typeId;
    public String tag;
    private String style;
    /**
     * When true, loadData asks for 20 items per page instead of getPageSize().
     */
    public boolean showLong;

    /**
     * The click listener indexes this list by adapter position, so its order must match the rows
     * the adapter shows.
     */
    public List<NewsListNewBean> newsList;
    public BaseListAdapter<NewsListNewBean> adapter;

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    /**
     * False makes the next onResume skip GSYVideoManager.onResume; openNewsDetail clears it and
     * onResume sets it back.
     */
    public boolean resumeVideo = true;

    /**
     * Without a Bundle these fields stay null or false, so loadData sends no tag or style.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getString("TYPE_ID");
            tag = arguments.getString("TAG");
            showLong = arguments.getBoolean("SHOW_LONG");
            style = arguments.getString("style");
        }
    }

    public abstract int getLayoutId();

    public abstract void initAdapter();

    private void initData() {
        newsList = new ArrayList<>();

        // The subclass must assign adapter here, because both listener setters dereference it
        // right after.
        initAdapter();

        setItemClickListener();

        setScrollListener();
    }

    private void setScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItemPosition, lastVisibleItemPosition;


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // A negative play position means nothing is playing. Example: playing row 3
                    // with rows 5 to 9 visible releases the video, and notifyDataSetChanged
                    // rebinds the rows; a full-screen video is kept.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                            //如果滑出去了上面和下面
                            //是否全屏
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * newItems holds the rows from the current response, and loadedItems holds only the last
     * appended batch, which load-more responses are checked against.
     */
    List<NewsListNewBean> newItems = new ArrayList<>();
    List<NewsListNewBean> loadedItems = new ArrayList<>();

    /**
     * Running total of rows received (duplicates included), passed to finishLoad.
     */
    int newsCount = 0;

    @Override
    public void initView() {
        super.initViews();
        initData();
    }

    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // loadnum is the offset: 0 on refresh, else the adapter's current count. With 15 rows
        // shown, load more sends loadnum 15.
        params.put("tpp", showLong ? 20 : getPageSize());
        if (isRefreshMode()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        params.put("type", typeId);
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!TextUtils.isEmpty(style)) {
            params.put("style", style);
        }
        getPresenter().fetchNews(params);
    }

    public String extractId(String uri) {
        return uri.substring(uri.lastIndexOf("_") + 1);
    }

    @Override
    public void showNews(List<NewsListNewBean> newslist) {
        newItems.clear();
        // A null response is handled as an empty one.
        if (newslist == null) {
            newslist = new ArrayList<>();
        }
        if (!isRefreshMode()) {
            if (StringUtils.isNotEmpty(newslist)) {
                newsCount += newslist.size();
            } else {
                newsCount += 0;
            }
            for (int i = 0; i < newslist.size(); i++) {
                boolean isSame = false;
                // Each new item is compared by id with the previous batch only, not with the whole
                // list, and duplicates within one response are kept.
                for (int j = 0; j < loadedItems.size(); j++) {
                    if (newslist.get(i).getId().equals(loadedItems.get(j).getId())) {
                        isSame = true;//true为相同id的是去掉，false的是应该添加的
                        break;
                    }
                }
                if (!isSame) {
                    newItems.add(newslist.get(i));
                }
            }
            // When every item is a duplicate or the response is empty, load-more is ended and
            // onRefresh is called instead of appending.
            if (newItems.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onRefresh();
            } else {
                appendNews(newItems);
            }
        } else {
            if (StringUtils.isNotEmpty(newslist)) {
                newsCount = newslist.size();
            } else {
                newsCount = 0;
            }
            // On refresh the whole response replaces the list.
            newsList.clear();
            newItems.addAll(newslist);
            appendNews(newItems);
        }
    }

    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    /**
     * The checks run in order: an empty link opens the in-app detail unless style is "sublist"
     * (style must then be non-null); channel and article schemes open their screens by the id
     * after the last underscore; http(s) links open a web page, and a {unionid} placeholder needs
     * a logged-in user, otherwise login opens. A link containing "#" or matching nothing does
     * nothing.
     */
    public void handleLink(String link, String id, String title, String style, String tag) {
        if (TextUtils.isEmpty(link)) {
            if (!style.equals("sublist")) {
                openNewsDetail(id, style, true);
            }
        } else if (link.contains("ncnews://channel_")) {
            startActivityWithBundle(CommonListActivity.class, CommonListActivity.createArguments(extractId(link), title, tag));
        } else if (link.contains("ncnews://article_")) {
            String id1 = extractId(link);
            openNewsDetail(id1, style, true);
        } else if (link.contains("http://") || link.contains("https://")) {
            if (link.contains("{unionid}")) {
                if (UserSession.isLoggedIn()) {
                    link = link.replace("{unionid}", UserSession.getUserId());
                    openWebDetail(link, title);
                } else {
                    startActivity(LoginActivity.class);
                }
            } else {
                openWebDetail(link, title);
            }
        } else if (link.contains("#")) {
        }
    }

    public void onSlideItemClick(NewsListNewBean.SlidelistBean slidelistBean) {

        String link = slidelistBean.getUrlX();
        String id = slidelistBean.getIdX();
        String style = slidelistBean.getStyleX();
        handleLink(link, id, slidelistBean.getTitleX(), style, "");
    }

    public void onSubItemClick(NewsListNewBean.SublistBean sublistBean) {

        String link = sublistBean.getUrlY();
        String id = sublistBean.getIdY();
        String style = sublistBean.getStyleY();
        handleLink(link, id, sublistBean.getTitleY(), style, "");
    }

    public void onNewsItemClick(NewsListNewBean newsBean) {
        String h5url = newsBean.getH5url();
        String id = newsBean.getId();
        String style = newsBean.getStyle();
        handleLink(h5url, id, newsBean.getTitle(), style, newsBean.getTag());
    }

    public final void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position maps one-to-one onto newsList, with no offset for header rows.
                NewsListNewBean newsBean = newsList.get(position);
                onNewsItemClick(newsBean);
            }
        });
    }

    public void openWebDetail(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("share_url", url);
        bundle.putString("title", title);
        startActivityWithBundle(WebNewsDetailActivity.class, bundle);
    }

    @Override
    public void onError(String msg) {
        showMessage(msg);
        // Loading is still finished on error, using the current row count.
        finishRefresh(adapter.getItemCount());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so only the first call inflates it. Later calls detach it from
        // its old parent, because a View with a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // The presenter and arguments must exist before initView and loadDataIfVisible, which
            // use them.
            presenter = initPresenter();
            readArguments();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.mPullRefreshView);
            initView();
            loadDataIfVisible();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        Log.e("xxx----onCreateView", "tag====" + tag + "; typeId=====" + typeId);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        // The check runs before super.onResume, and the flag is reset afterwards, so only one
        // resume is skipped.
        if (resumeVideo) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        if (!resumeVideo)
            resumeVideo = true;
    }

    public void openNewsDetail(String id, String style, boolean openOtherVideo) {
        resumeVideo = false;
        startActivityWithBundle(NewsDetailActivity.class, NewsDetailActivity.buildArguments(id, style, openOtherVideo));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming invisible releases any playing video before the base class handles the hint.
        if (!isVisibleToUser)
            GSYVideoManager.releaseAllVideos();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Both callers pass newItems, so the batch stored in loadedItems is the same one added to
     * newsList.
     */
    private void appendNews(List<NewsListNewBean> newslist) {
        loadedItems.clear();
        loadedItems.addAll(newslist);
        newsList.addAll(newItems);
        adapter.notifyDataSetChanged();
        Log.e("dataNum", "" + newsCount);
        // finishLoad receives the cumulative count, not the size of this batch.
        finishLoad(newsCount);
    }
}
