/*
 * Shows the signed-in user's browsing history as a paged list and lets the user select entries for
 * deletion. refreshData asks NewsPresenter for a page starting after the rows already loaded, and
 * the result comes back through showNews or showNewsError. The top-right button toggles an edit
 * mode: in it, row taps flip selection and a delete bar appears; outside it, taps open the
 * matching detail screen. A confirmed delete ends in onSubscribeSuccess, which drops the selected
 * rows from the local list.
 */
package com.torvelio.hongmen.ui.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter2.BaseListAdapter;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.mvp.NewsPresenter;
import app.mvp.NewsView;
import app.recycler.CommonViewHolder;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import dialog.PromptDialog;

import listener.OnItemChildClickListener;

import divider.DividerUtils;

import util.DensityUtils;
import util.ScreenUtils;

import adapter.MultiTypeNewsAdapter;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import annotation.LayoutId;

@LayoutId(R.layout.act_browsing_history)
public class BrowsingHistoryActivity extends BaseActivity<NewsPresenter> implements NewsView {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    @BindView(R.id.act_my_collect_select_all)
    TextView actMyCollectSelectAll;
    @BindView(R.id.act_my_collect_delete_rl)
    RelativeLayout actMyCollectDeleteRl;

    /**
     * Created in setupAdapter over historyList, so it must exist before refreshData loads a
     * further page or any callback reads its item count.
     */
    private MultiTypeNewsAdapter<NewsListNewBean> adapter;
    /**
     * True while every row is selected. The select-all text flips it, and the row-tap handler
     * clears it when a row is deselected.
     */
    private boolean allSelected = false;
    /**
     * While true, rows show checkboxes, taps toggle selection instead of opening detail, and
     * pull-to-refresh is off.
     */
    private boolean editMode = false;
    /**
     * Number of rows whose select flag is set. The row-tap handler, setAllSelected and
     * onSubscribeSuccess keep it in step so it can be compared with historyList.size().
     */
    private int selectedCount = 0;
    private LinearLayout.LayoutParams itemLayoutParams;


    /**
     * The same list object the adapter renders, so changes here show only after a notify call on
     * the adapter.
     */
    List<NewsListNewBean> historyList;
    LinearLayoutManager layoutManager;

    @Override
    public void refreshData() {
        // tpp carries the page size and loadnum the offset. A refresh starts at 0, while loading
        // more after 20 rows sends loadnum 20, so the server returns the rows after those already
        // shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("tpp", String.valueOf(getPageSize()));
        if (isRefresh()) {
            params.put("loadnum", "0");
        } else {
            int count = adapter.getItemCount();
            params.put("loadnum", String.valueOf(count));
        }
        // The user id and token travel as request headers here, whereas the delete request puts
        // them in its parameter map.
        Map<String, String> headers = new HashMap<>();
        headers.put("wid", UserSession.getUserId());
        headers.put("token", UserSession.getToken());
        ((NewsPresenter) getPresenter()).loadNews(params, headers);
    }

    private void setupAdapter() {
        // Three thumbnails sit side by side, each (screen width minus 40dp) / 3 wide and two
        // thirds of that tall. On a 1080px screen where 40dp is 120px, width is (1080 - 120) / 3 =
        // 320 and height is (320 / 3) * 2 = 212, because the integer division drops the remainder
        // first.
        int pix = ScreenUtils.getScreenWidth();
        itemLayoutParams = new LinearLayout.LayoutParams(pix, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtils.dp2px(40.0F);
        // One params instance is shared by all three image views of every multi-image row, so
        // changing it resizes them all.
        final LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.width = (pix - padding) / 3;
        imageViewLayoutParams.height = (imageViewLayoutParams.width / 3) * 2;
        historyList = new ArrayList<>();
        adapter = new MultiTypeNewsAdapter<NewsListNewBean>(mContext, historyList, R.layout.item_coll_plain_text,
                R.layout.item_coll_single_img, R.layout.item_coll_multi_img, R
                .layout.item_coll_single_video, R.layout.item_coll_single_slide) {

            @Override
            public void convertSlide(CommonViewHolder holder, NewsListNewBean newsBean, int position) {
            }

            @Override
            public void convertMultiImg(CommonViewHolder holder, NewsListNewBean newsBean, final int
                    position) {
                // convertCommon sets the title, info and checkbox first, as the single-image and
                // video rows also do.
                convertCommon(holder, newsBean, position);
                //三张照片
                ImageView imageView = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView imageView2 = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView imageView3 = (ImageView) holder.getView(R.id.item_news_img_three);

                imageView.setLayoutParams(imageViewLayoutParams);
                imageView2.setLayoutParams(imageViewLayoutParams);
                imageView3.setLayoutParams(imageViewLayoutParams);

                ImageLoader.load(context, newsBean.getImgFirst(), imageView);
                ImageLoader.load(context, newsBean.getImgSecond(), imageView2);
                ImageLoader.load(context, newsBean.getImgThird(), imageView3);

            }

            // Every row type that shows a checkbox passes through here. In edit mode the box
            // mirrors the bean's select flag, so a notify after toggling redraws the right state;
            // outside edit mode the box is removed from the layout with GONE.
            @Override
            public void convertCommon(CommonViewHolder holder, NewsListNewBean newsBean, int position) {
                //通用设置
                holder.setTextById(R.id.item_news_title, newsBean.getTitle())
                        .setTextById(R.id.item_news_info, newsBean.getInfo());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.item_coll_check);
                if (editMode) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(newsBean.isSelect());
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void convertSingleImg(CommonViewHolder holder, NewsListNewBean newsBean, final int
                    position) {
                convertCommon(holder, newsBean, position);
                holder.setImageDirect(context, newsBean.getPic(), R.id.item_news_img);
            }

            @Override
            public void convertVideo(CommonViewHolder holder, final NewsListNewBean newsBean,
                                     int position) {
                convertCommon(holder, newsBean, position);
                // Video rows hide the regular image and show the cover in the translucent image
                // with a play icon on top. Only a tap on that cover opens the detail screen, and
                // only when the item has an id.
                holder.setVisibleById(R.id.item_news_video_img, false);
                holder.setVisibleById(R.id.item_news_video_img_tran, true);
                holder.setVisibleById(R.id.item_news_video_play_img, true);
                holder.setImageDirect(context, newsBean.getPic(), R.id.item_news_video_img_tran);
                holder.setOnItemClick(R.id.item_news_video_img_tran, position, new
                        OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(View view, int position) {
                                String newId = newsBean.getId();
                                String style = newsBean.getStyle();
                                if (StringUtils.isNotEmpty(newId)) {
                                    Bundle bundle = NewsDetailActivity.buildArguments(newId, style,
                                            true);
                                    openActivityWithBundle(NewsDetailActivity.class, bundle);
                                }
                            }
                        });
            }

            @Override
            public void convertPlainText(CommonViewHolder holder, NewsListNewBean newsBean, int position) {
            }
        };
        layoutManager = new LinearLayoutManager(mContext);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(5.0F, R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // In edit mode a tap toggles selection. selectedCount is adjusted from the old
                // flag before changeSelectStatus flips it, so the count matches the new state: in
                // a list of 3 with all selected, tapping one drops the count from 3 to 2.
                if (editMode) {
                    if (historyList.get(position).isSelect()) {
                        selectedCount--;
                    } else {
                        selectedCount++;
                    }
                    historyList.get(position).changeSelectStatus();
                    adapter.notifyItemChanged(position);
                    // When the count reaches the list size (for example, selecting the third of
                    // three rows), setAllSelected switches to the all-selected look. Any other
                    // count clears allSelected and restores the select-all text and unchecked
                    // icon.
                    if (selectedCount == historyList.size()) {
                        //变全选
                        setAllSelected(true);
                    } else {
                        allSelected = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.registered_uncheck);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
                        actMyCollectSelectAll.setText("全选");
                    }
                } else {
                    //点击某一条后跳到指定内容
                    NewsListNewBean bean = historyList.get(position);
                    // Outside edit mode the row's style picks the destination, and a row with an
                    // empty style opens nothing.
                    String newId = bean.getId();
                    String style = bean.getStyle();
                    if (StringUtils.isNotEmpty(style)) {
                        if (style.equals("h5")) {
                            // h5 rows open the web page, passing its URL and title, only for a
                            // logged-in user; otherwise the login screen opens.
                            if (UserSession.isLoggedIn()) {
                                Bundle bundles2 = new Bundle();
                                bundles2.putString("share_url", bean.getH5url());
                                bundles2.putString("title", bean.getTitle());
                                openActivityWithBundle(WebNewsDetailActivity.class, bundles2);
                            } else {
                                openActivity(LoginActivity.class);
                            }

                        } else if (style.equals("baoliao")) {
                            //爆料
                            Bundle bundleBaoliao = new Bundle();
                            bundleBaoliao.putString("b_id", newId);
                            openActivityWithBundle(ReportMaterialListAcitivity.class, bundleBaoliao);
                        } else if (historyList.get(position).getTitle().equals("关于我们")) {
                            // Reached only for a row with this exact title. It is checked before
                            // the generic detail case, so such a row opens the fixed HTML page
                            // even when it also has an id.
                            Bundle bundles = HtmlPageX5Activity.newArguments("关于我们", "1116");
                            openActivityWithBundle(HtmlPageX5Activity.class, bundles);
                        } else if (StringUtils.isNotEmpty(newId)) {
                            // Any remaining style opens the news detail screen, but only when the
                            // row has a non-empty id.
                            Bundle bundle = NewsDetailActivity.buildArguments(newId, style, true);
                            openActivityWithBundle(NewsDetailActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    private void updateEditButton() {
        // With no rows there is nothing to edit, so the edit button is hidden; otherwise it is
        // shown and its text is reset.
        if (adapter.getItemCount() <= 0) {
            rightTitleView.setVisibility(View.GONE);
        } else {
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setText("编辑");
        }
    }

    @OnClick({R.id.act_my_collect_select_all, R.id.act_my_collect_delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_my_collect_select_all:
                // Flips the select-all state. setAllSelected keeps this flag in step with the
                // selection.
                allSelected = !allSelected;
                setAllSelected(allSelected);
                break;
            case R.id.act_my_collect_delete_tv:
                // Delete asks for confirmation first. The request is sent only from onConfirm, and
                // cancelling does nothing.
                PromptDialog promptDialog = new PromptDialog(mContext, "确定删除浏览历史吗？");
                promptDialog.setTitleVisibility(View.GONE);
                promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                    @Override
                    public void onConfirm() {
                        // Selected ids are joined with a comma after each one, so ids 7 and 9 give
                        // "7,9," and no selection gives an empty string.
                        StringBuffer sb = new StringBuffer();
                        for (NewsListNewBean bean : historyList) {
                            if (bean.isSelect()) {
                                sb.append(bean.getId());
                                sb.append(",");
                            }
                        }
                        // wid and token go into this parameter map together with the id list, and
                        // the presenter's reply ends in onSubscribeSuccess.
                        Map<String, String> params = new HashMap<>();
                        params.put("wid", UserSession.getUserId());
                        params.put("token", UserSession.getToken());
                        params.put("cids", sb.toString());
                        ((NewsPresenter) getPresenter()).submitFeedback(params);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                promptDialog.show();
                break;
        }
    }

    /**
     * 全选设置
     */
    private void setAllSelected(boolean selected) {
        // Puts allSelected, selectedCount, the select-all icon and text, and every bean's select
        // flag into one state, then redraws all rows so their checkboxes follow. Passing false
        // also clears the selection when edit mode ends.
        allSelected = selected;
        if (selected) {
            selectedCount = historyList.size();
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("取消全选");
            for (NewsListNewBean newsBean : historyList) {
                newsBean.setSelect(true);
            }
        } else {
            selectedCount = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("全选");
            for (NewsListNewBean newsBean2 : historyList) {
                newsBean2.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 删除成功
     */
    @Override
    public void onSubscribeSuccess() {
        // Edit mode ends first so that the full redraw below hides the checkboxes.
        editMode = false;
        // Removal goes through the iterator, so rows can be dropped while walking the list without
        // a ConcurrentModificationException.
        for (Iterator<NewsListNewBean> iterator = historyList.iterator(); iterator.hasNext(); ) {
            NewsListNewBean bean = iterator.next();
            if (bean.isSelect()) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // Reports the remaining row count, which may now be 0, to the base screen's load handling.
        onLoadSucceeded(adapter.getItemCount());
        showSuccessToast("删除成功");
        updateEditButton();
        setRefreshEnabled(true);
        actMyCollectDeleteRl.setVisibility(View.GONE);
        // Resets the count and the select-all look to the none-selected state, since no selected
        // rows remain.
        selectedCount = 0;
        Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
        actMyCollectSelectAll.setText("全选");
    }

    @Override
    public void showNews(List<NewsListNewBean> newsBeen) {
        // A refresh replaces the list and a load-more appends to it, matching the loadnum offset
        // sent in refreshData.
        if (isRefresh()) {
            historyList.clear();
        }
        historyList.addAll(newsBeen);
        adapter.notifyDataSetChanged();
        // The total row count, not the page size, goes to the base screen's load handling; then
        // the edit button is shown or hidden.
        onLoadSucceeded(adapter.getItemCount());
        updateEditButton();
    }

    @Override
    public void showNewsError(String errorMsg) {
        showErrorToast(errorMsg);
        // On failure the rows already shown are kept and their count is reported.
        onLoadFailed(adapter.getItemCount());
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void initView() {
        setTopTitle("浏览历史");
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setText("编辑");
        // The top-right button toggles edit mode. Entering shows the delete bar and turns off
        // pull-to-refresh; leaving clears every selection through setAllSelected(false) and
        // restores both. The final notify redraws the rows so checkboxes appear or disappear.
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                if (editMode) {
                    rightTitleView.setText("取消");
                    setRefreshEnabled(false);
                    //选择编辑模式
                    actMyCollectDeleteRl.setVisibility(View.VISIBLE);
                } else {
                    rightTitleView.setText("编辑");
                    setAllSelected(false);
                    setRefreshEnabled(true);
                    actMyCollectDeleteRl.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.g_browse_empty, R.string.data_null_browse);
        setupAdapter();
    }

    @Override
    public void onErrorCode(int code) {
        // Code 403 logs the user out and opens the login screen; other codes are ignored here.
        if (code == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showError(String errorMsg) {
        showErrorToast(errorMsg);
    }
}
