/*
 * Runs a news keyword search screen that shows hot and history keyword tags, sends searches to
 * SearchPresenter and lists the results in a multi-layout news list with pull-to-refresh and
 * load-more. Searches start from the keyboard search action, the confirm button, a tapped tag, or
 * a refresh or load-more gesture, and each of these sets isSearch before refresh() or loadMore()
 * runs. refreshData uses that flag to choose between requesting results and loading hot keywords.
 * onSearchResults merges a page into resultItems, clears the flag and calls refreshData again. The
 * result adapter holds the resultItems list, so that list is only cleared and appended in place
 * after initResultList creates it.
 */
package com.torvelio.hongmen.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.HotSearchBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.torvelio.hongmen.widget.flowlayout.FlowLayout;
import com.torvelio.hongmen.widget.flowlayout.TagAdapter;
import com.torvelio.hongmen.widget.flowlayout.TagFlowLayout;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.base.BaseActivity;

import dialog.PromptDialog;

import util.DensityUtils;
import util.ScreenUtils;

import divider.DividerUtils;

import app.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import annotation.LayoutId;

import newsadapter.NewsMultiAdapter;

import presenter.SearchPresenter;
import presenter.SearchView;

import app.common.UserSession;

import util.StringUtils;

import toast.ToastUtil;

import app.recycler.CommonViewHolder;

/**
 * 搜索
 */

@LayoutId(R.layout.act_search)
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {


    @BindView(R.id.search_clean_ibtn)
    ImageButton mCleanTextIbtn;//清除edittext内容
    @BindView(R.id.search_edit_et)
    EditText mSearchEdit;//edittext
    @BindView(R.id.search_confirm_tv)
    TextView mSearchTv;//搜索
    @BindView(R.id.search_cancel_tv)
    TextView mCancelTv;//取消
    @BindView(R.id.search_hot_flowlayout)
    TagFlowLayout mLiveTypeFlowlayout;//热门搜索标签
    @BindView(R.id.search_history_flowlayout)
    TagFlowLayout mHistoryFlowlayout;//历史搜索标签

    @BindView(R.id.search_title_layout)
    LinearLayout mSearchTitleLayout;//根布局
    @BindView(R.id.search_history_layout)
    RelativeLayout mHistoryLayout;//搜索历史
    @BindView(R.id.mLinearEmpty)
    LinearLayout mMLinearEmpty;
    @BindView(R.id.mPullRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_rv)
    RecyclerView mSearchRv;//搜索结果
    @BindView(R.id.search_listview_layout)
    LinearLayout mSearchListviewLayout;//搜索结果根布局
    //热门搜索 列表--热门搜索
    private List<String> hotKeywords;
    /**
     * Feeds hotKeywords into the hot tag layout; call notifyDataChanged on it after each change to
     * the list.
     */
    private TagAdapter<String> hotTagAdapter;
    //搜索记录
    private List<String> historyKeywords;
    private TagAdapter<String> historyTagAdapter;
    /**
     * Created on first use in showClearHistoryDialog and reused after that.
     */
    private PromptDialog clearHistoryDialog;
    /**
     * Backing list of resultAdapter; initResultList replaces it before the adapter is built.
     */
    private List<NewsListNewBean> resultItems = new ArrayList<>();
    private NewsMultiAdapter<NewsListNewBean> resultAdapter;
    private String[] mVals = new String[]{"南昌", "江西省", "南昌马拉松", "考研", "好政策"};
    private String[] mLabelVals = new String[]{"相信自己", "知道", "前行", "学校", "去那玩"};
    LinearLayoutManager layoutManager;

    /**
     * Holds the page that onSearchResults is about to add to resultItems; it is cleared at the
     * start of each callback.
     */
    List<NewsListNewBean> pendingItems = new ArrayList<>();
    /**
     * Holds only the batch most recently passed to showSearchResults; load-more removes duplicates
     * by comparing against it.
     */
    List<NewsListNewBean> shownItems = new ArrayList<>();
    /**
     * Page total passed to finishLoading; a refresh resets it to the page size and each load-more
     * adds to it.
     */
    int totalCount = 0;
    /**
     * Set to true before every refresh or loadMore that should search, and cleared in
     * onSearchResults so the next refreshData loads hot keywords.
     */
    boolean isSearch = false;

    private void updateVisibility() {
        if (mSearchListviewLayout.getVisibility() == View.GONE) {//显示搜索结果布局
            mSearchListviewLayout.setVisibility(View.VISIBLE);
        }
        // The empty-state view follows resultItems, so it stays visible after a search that
        // returned nothing.
        mMLinearEmpty.setVisibility(resultItems.size() == 0 ? View.VISIBLE : View.GONE);//数据为空图标
        mHistoryLayout.setVisibility(historyKeywords.size() == 0 ? View.GONE : View.VISIBLE);//隐藏搜索记录

    }

    /**
     * The items argument only replaces shownItems, while resultItems is extended from
     * pendingItems; every caller passes pendingItems, so both get the same batch.
     */
    private void showSearchResults(List<NewsListNewBean> items) {
        //搜索结果
        shownItems.clear();
        shownItems.addAll(items);
        resultItems.addAll(pendingItems);
        //新闻adapter
        resultAdapter.notifyDataSetChanged();
        Log.e("dataNum", totalCount + "");
        finishLoading(totalCount);
    }

    private void showClearHistoryDialog() {
        if (clearHistoryDialog == null) {
            clearHistoryDialog = new PromptDialog(mContext, "确定清除历史记录吗？");
            clearHistoryDialog.setButtonColors(getResources().getColor(R.color.gray1), getResources().getColor(R.color.theme_color));
            clearHistoryDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    if (UserSession.isLoggedIn()) {
                        Map<String, String> params = new HashMap<>();
                        params.put("wid", UserSession.getUserId());
                        params.put("token", UserSession.getToken());
                        getPresenter().deleteHistory(params);
                    } else {
                        showMessage("请登录");
                        openActivity(LoginActivity.class);
                    }

                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Because the dialog is reused, its listener and colours are set only once.
        clearHistoryDialog.show();
    }

    /**
     * Builds the result adapter over a fresh resultItems list, wires the RecyclerView and routes
     * item taps by the item's style.
     */
    public void initResultList() {
        resultItems = new ArrayList<>();
        int padding = DensityUtils.dpToPx(40.0F);
        int screenWidth = ScreenUtils.getScreenWidth();
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // One LayoutParams object sized to a third of the screen width minus 40dp is shared by all
        // three images in every multi-image row; for example, 1080px with 40dp as 120px gives
        // width 320 and height 320/3*2 = 212, after integer division.
        imageParams.width = (screenWidth - padding) / 3;
        imageParams.height = imageParams.width / 3 * 2;
        resultAdapter = new NewsMultiAdapter<NewsListNewBean>(mContext, resultItems,
                R.layout.item_news_single_slide,
                R.layout.item_news_headline,
                R.layout.item_news_sublist,
                R.layout.item_news_plain_text,
                R.layout.item_news_single_img,
                R.layout.item_news_big_pic,
                R.layout.item_news_multi_img,
                R.layout.item_news_single_video) {

            @Override
            public void bindSingleSlide(CommonViewHolder holder, NewsListNewBean item, int position) {
                // Fills title and summary first, then the single cover picture.
                bindCommon(holder, item, position);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindHeadline(CommonViewHolder holder, NewsListNewBean item, int position) {
                // Headline rows show only the title, without the summary that bindCommon adds.
                holder.setTextById(R.id.item_news_title, item.getTitle());
            }

            @Override
            public void bindMultiImage(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommon(holder, item, position);
                ImageView img1, img2, img3;
                img1 = (ImageView) holder.getView(R.id.item_news_img_one);
                img2 = (ImageView) holder.getView(R.id.item_news_img_two);
                img3 = (ImageView) holder.getView(R.id.item_news_img_three);
                img1.setLayoutParams(imageParams);
                img2.setLayoutParams(imageParams);
                img3.setLayoutParams(imageParams);
                ImageLoader.load(context, item.getImgFirst(), img1);
                ImageLoader.load(context, item.getImgSecond(), img2);
                ImageLoader.load(context, item.getImgThird(), img3);
            }

            @Override
            public void bindCommon(CommonViewHolder holder, NewsListNewBean item, int position) {
                // An item with an empty title gets the placeholder text in both the title and the
                // summary, even if it has content.
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    holder.setTextById(R.id.item_news_title, item.getTitle())
                            .setTextById(R.id.item_news_info, item.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_news_title, "其他")
                            .setTextById(R.id.item_news_info, "其他");
                }
                DensityUtils.dpToPx(16.0F);
            }

            @Override
            public void bindSingleImage(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommon(holder, item, position);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindVideo(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommon(holder, item, position);
                CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                player.loadCoverImage(context, item.getPic());
                player.setUpVideo(item.getVideo_url(), item.getTitle());
                // The tag and the play position identify which row of this list the player belongs
                // to, since rows are recycled.
                player.setTag("SearchActivityRecycler");
                player.setPlayPosition(position);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the player full screen; setLockLand below keeps that full-screen
                        // view in landscape.
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                player.setLockLand(true);
            }

            @Override
            public void bindSubList(CommonViewHolder holder, NewsListNewBean item, int position) {

            }

            @Override
            public void bindPlainText(CommonViewHolder holder, NewsListNewBean item, int position) {

            }
        };
        layoutManager = new LinearLayoutManager(mContext);
        mSearchRv.setLayoutManager(layoutManager);
        mSearchRv.addItemDecoration(DividerUtils.getDividerColor(R.color.line_color_blur));
        mSearchRv.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes resultItems directly, which holds because the adapter is bound
                // to that same list.
                NewsListNewBean newsListNewBean = resultItems.get(position);
                String newsId = newsListNewBean.getId();
                String newsviewType = newsListNewBean.getStyle();
                // An item with an empty style does nothing on tap; "h5" needs a logged-in user,
                // "baoliao" opens the material list by id, and any other style opens the detail
                // page only when the id is non-empty.
                if (StringUtils.isNotEmpty(newsviewType)) {
                    if (newsviewType.equals("h5")) {
                        if (UserSession.isLoggedIn()) {
                            Bundle h5NewsBundle = new Bundle();
                            h5NewsBundle.putString("share_url", newsListNewBean.getH5url());
                            h5NewsBundle.putString("title", newsListNewBean.getTitle());
                            openActivityWithBundle(WebNewsDetailActivity.class, h5NewsBundle);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    } else if (newsviewType.equals("baoliao")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("b_id", newsId);
                        openActivityWithBundle(ReportMaterialListAcitivity.class, bundle);
                    } else if (StringUtils.isNotEmpty(newsId)) {
                        Bundle bundle = NewsDetailActivity.buildArguments(newsId, newsviewType, true);
                        openActivityWithBundle(NewsDetailActivity.class, bundle);
                    }
                }
            }
        });
    }


    /**
     * 初始化搜索监听
     */
    public void initSearchListeners() {
        // Keeps the clear button, the confirm button state and the result panel in line with the
        // typed text.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入关键字时显示一键清除关键字按钮
                mCleanTextIbtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                //更改字体颜色
                mSearchTv.setTextColor(getResources().getColor(s.length() > 0 ? R.color.theme_color : R.color.transparent_theme_color));
                //是否可用
                mSearchTv.setEnabled(s.length() > 0 ? true : false);
                //隐藏搜索结果
                if ((mSearchListviewLayout.getVisibility() == View.VISIBLE) && s.length() == 0) {
                    // Deleting all text hides the panel; text made only of spaces keeps the panel
                    // visible but still empties the list below.
                    mSearchListviewLayout.setVisibility(View.GONE);
                }
                if (s.toString().trim().length() == 0) {
                    resultItems.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });

        // Starts a search only when the field has text and the key is either the IME search action
        // or Enter; returning true consumes the event.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索
                if (!TextUtils.isEmpty(v.getText())
                        && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    isSearch = true;
                    refresh();
                    return true;
                }

                return false;
            }
        });
    }


    //搜索记录
    public void initHistoryTags() {
        historyKeywords = new ArrayList<>();
        // The adapter holds historyKeywords itself, so onHistoryKeywords and onHistoryCleared
        // change that list in place and then notify.
        historyTagAdapter = new TagAdapter<String>(historyKeywords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_label
                        , mHistoryFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mHistoryFlowlayout.setAdapter(historyTagAdapter);
        mHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag position maps straight to historyKeywords, matching the order the adapter
                // was given.
                String keyword = historyKeywords.get(position);
                fillAndSearch(keyword);
                return true;
            }
        });
    }

    //热门搜索
    public void initHotTags() {
        hotKeywords = new ArrayList<>();

        hotTagAdapter = new TagAdapter<String>(hotKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_label
                        , mLiveTypeFlowlayout, false);
                tv.setText(s);
                // Hot tags share the history tag layout and differ only in background and text
                // colour.
                tv.setBackgroundResource(R.drawable.bg_search_hot);
                tv.setTextColor(getResources().getColor(R.color.txt_search_hot_label_color));
                return tv;
            }
        };
        mLiveTypeFlowlayout.setAdapter(hotTagAdapter);
        mLiveTypeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String keyword = hotKeywords.get(position);
                fillAndSearch(keyword);
                return true;
            }
        });
    }


    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }


    //填充搜索框并且搜索
    public void fillAndSearch(String keyword) {
        // setText fires the TextWatcher, which shows the clear button and enables confirm before
        // the search runs.
        mSearchEdit.setText(keyword);
        mSearchEdit.setSelection(keyword.length());
        isSearch = true;
        refresh();
    }


    /**
     * Presenter callback after a history delete request; it empties the local list and hides the
     * history section.
     */
    @Override
    public void onHistoryCleared() {
        historyKeywords.clear();
        historyTagAdapter.notifyDataChanged();
        refreshHistoryView();
        ToastUtil.show("清除成功");
    }

    @Override
    public void initView() {
        // Listeners and adapters are set up before loadInitialData so that presenter callbacks
        // find them ready.
        setupBaseView();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isSearch = true;
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isSearch = true;
                loadMore();
            }
        });
        initResultList();
        initSearchListeners();
        initHotTags();
        initHistoryTags();
        getPresenter().loadInitialData();
        startLoading();


    }

    @Override
    public void handleErrorCode(int errorCode) {
        // Only 403 is handled: the session is dropped and login opens; other codes are ignored.
        if (errorCode == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onHistoryKeywords(HotSearchBean keywords) {
        // A null or empty keyword list from the server leaves the history empty, and
        // refreshHistoryView then hides its section.
        historyKeywords.clear();
        if (StringUtils.isNotEmptyList(keywords.getKeywords())) {
            for (String word : keywords.getKeywords()) {
                historyKeywords.add(word);
            }
        }
        historyTagAdapter.notifyDataChanged();
        refreshHistoryView();
    }

    @Override
    public void refreshData() {
        // isSearch picks the request: a search with the current text, or, when not searching, hot
        // keywords for a logged-in user only.
        if (isSearch) {
            requestSearchResults();
        } else {
            if (UserSession.isLoggedIn()) {
                Map<String, String> params = new HashMap<>();
                params.put("wid", UserSession.getUserId());
                params.put("token", UserSession.getToken());
                getPresenter().loadHotKeywords(params);
            }
        }
    }

    @Override
    public void onSearchResults(List<NewsListNewBean> items) {
        pendingItems.clear();
        // A load-more page (not a refresh) is appended after duplicates are dropped; a refresh
        // replaces the whole list.
        if (!isRefresh()) {
            if (StringUtils.isNotEmptyList(items)) {
                totalCount += items.size();
            } else {
                totalCount += 0;
            }
            //上拉加载，去重
            boolean isExit = false;
            // Keeps each item whose id matches no id in shownItems; for example, a page of 10 with
            // 3 ids already shown leaves 7 in pendingItems.
            for (int i = 0; i < items.size(); i++) {
                isExit = false;
                for (int j = 0; j < shownItems.size(); j++) {
                    if (items.get(i).getId().equals(shownItems.get(j).getId())) {
                        isExit = true;
                        break;
                    }
                }
                if (!isExit) {
                    pendingItems.add(items.get(i));
                }
            }


            // When every item of a load-more page was a duplicate, load-more is finished with no
            // more data and a refresh reloads from the start.
            if (pendingItems.size() == 0) {//返回的数据全部过滤掉
                mRefreshLayout.finishLoadMore(0, true, false);
                refresh();
            } else {
                showSearchResults(pendingItems);
            }
        } else {
            if (StringUtils.isNotEmptyList(items)) {
                totalCount = items.size();
            } else {
                totalCount = 0;
            }
            //搜索结果
            //下拉刷新
            resultItems.clear();
            pendingItems.addAll(items);
            showSearchResults(pendingItems);
        }

        updateVisibility();
        //重置搜索标志
        isSearch = false;

        //取热搜或历史记录
        refreshData();

    }

    @OnClick({R.id.search_clean_ibtn, R.id.search_confirm_tv, R.id.search_cancel_tv
            , R.id.search_back_ibtn//返回箭头
            , R.id.search_history_delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clean_ibtn:
                // Emptying the field fires the TextWatcher, which already hides the panel and
                // clears the list.
                mSearchEdit.setText("");
                resultItems.clear();
                break;
            case R.id.search_confirm_tv:
                // Searches with the trimmed field text; the button is enabled only while the field
                // is non-empty.
                isSearch = true;
                refresh();
                break;
            case R.id.search_history_delete_tv:
                showClearHistoryDialog();
                break;
            case R.id.search_cancel_tv://取消搜索按钮
                finish();
                break;
            case R.id.search_back_ibtn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onHotKeywords(HotSearchBean keywords) {
        hotKeywords.clear();
        // A null or empty server list leaves no hot tags.
        if (StringUtils.isNotEmptyList(keywords.getKeywords())) {
            for (String word : keywords.getKeywords()) {
                hotKeywords.add(word);
            }
        }
        hotTagAdapter.notifyDataChanged();

    }

    @Override
    public void onSearchError(String errorMessage) {
        showError(errorMessage);
    }

    //刷新搜索历史记录
    public void refreshHistoryView() {
        historyTagAdapter.notifyDataChanged();
        // The history section shows only when at least one keyword exists.
        mHistoryLayout.setVisibility(historyKeywords.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void requestSearchResults() {
        // Spaces at either end are removed before the keyword is sent.
        String keywords = mSearchEdit.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("tpp", getPageSize());
        if (isRefresh()) {
            // loadnum is the offset: 0 on refresh, otherwise the adapter's current item count, so
            // a load-more asks for items after those already listed.
            params.put("loadnum", 0);//重置刷新
        } else {
            params.put("loadnum", resultAdapter.getItemCount());
        }
        params.put("keyword", keywords);

        // User id and token are added only when logged in; anonymous searches send just paging and
        // keyword.
        if (UserSession.isLoggedIn()) {
            params.put("wid", UserSession.getUserId());
            params.put("token", UserSession.getToken());
        }
        getPresenter().searchNews(params);
    }
}
