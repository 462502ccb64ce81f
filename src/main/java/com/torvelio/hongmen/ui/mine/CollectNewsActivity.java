/*
 * Shows the signed-in user's saved news as a paged list and lets the user remove entries in an
 * edit mode. refreshData asks the presenter for a page, and showNewsList replaces or extends
 * newsList, the list the adapter displays. The editMode flag decides two things: what a tap does
 * (open the story or toggle its selection), and whether bindCommon shows the check boxes.
 * selectedCount must match the number of beans flagged as selected, because select-all state is
 * judged by comparing it to newsList.size(). Deleting sends the selected ids, and
 * showActionSuccess drops the same items locally. A CollectEvent posted elsewhere removes one item
 * by id.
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

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.mvp.NewsListPresenter2;
import app.mvp.NewsListView2;

import app.imageload.ImageLoader;

import app.recycler.CommonViewHolder;

import app.adapter2.BaseListAdapter;

import app.common.UserSession;

import dialog.PromptDialog;

import divider.DividerUtils;

import util.DensityUtils;
import util.ScreenUtils;

import annotation.ActivityFeature;
import annotation.LayoutId;

import listener.OnItemChildClickListener;

import adapter.MultiTypeNewsAdapter;

import event.CollectEvent;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFeature
@LayoutId(R.layout.act_collect_news)
public class CollectNewsActivity extends BaseActivity<NewsListPresenter2> implements NewsListView2 {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    @BindView(R.id.act_my_collect_select_all)
    TextView actMyCollectSelectAll;
    @BindView(R.id.act_my_collect_delete_rl)
    RelativeLayout actMyCollectDeleteRl;
    /**
     * Displays newsList directly, so every change to that list is followed by a notify call on
     * this adapter.
     */
    private MultiTypeNewsAdapter<NewsListNewBean> adapter;
    List<NewsListNewBean> newsList;
    private boolean selectAll = false;
    /**
     * Updated on each edit-mode tap, by setSelectAll and after a delete, and compared with
     * newsList.size() to set the select-all label.
     */
    private int selectedCount = 0;
    /**
     * Toggled by the title bar button and reset after a successful delete; bindCommon and the item
     * click listener both read it.
     */
    private boolean editMode = false;


    private void initListView() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int padding = DensityUtils.dp2px(30);
        final LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Three thumbnails share the screen width minus 30dp, and the height is two thirds of that
        // with integer division first. For example, 1080 px wide with 90 px padding gives width
        // 330 and height 330/3*2 = 220.
        imgParams.width = (screenWidth - padding) / 3;
        imgParams.height = imgParams.width / 3 * 2;
        newsList = new ArrayList<>();
        // One layout per item kind, in the order plain text, single image, multiple images, video
        // and slide, matching the bind methods below.
        adapter = new MultiTypeNewsAdapter<NewsListNewBean>(mContext,
                newsList,
                R.layout.item_coll_plain_text,
                R.layout.item_coll_single_img,
                R.layout.item_coll_multi_img,
                R.layout.item_coll_single_video,
                R.layout.item_coll_single_slide) {
            @Override
            public void bindPlainText(CommonViewHolder holder, NewsListNewBean bean, int position) {

            }

            @Override
            public void bindSingleImg(CommonViewHolder holder, NewsListNewBean bean, int position) {
                bindCommon(holder, bean, position);

                holder.setImageDirect(context, bean.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindMultiImg(CommonViewHolder holder, NewsListNewBean bean, int position) {
                bindCommon(holder, bean, position);

                ImageView imgOne = holder.getView(R.id.item_news_img_one);
                ImageView imgTwo = holder.getView(R.id.item_news_img_two);
                ImageView imgThree = holder.getView(R.id.item_news_img_three);

                // All three thumbnails take the size computed in initListView, so each row of
                // images spans the width minus padding.
                imgOne.setLayoutParams(imgParams);
                imgTwo.setLayoutParams(imgParams);
                imgThree.setLayoutParams(imgParams);

                ImageLoader.load(context, bean.getImgFirst(), imgOne);
                ImageLoader.load(context, bean.getImgSecond(), imgTwo);
                ImageLoader.load(context, bean.getImgThird(), imgThree);
            }

            @Override
            public void bindSlide(CommonViewHolder holder, NewsListNewBean bean, int position) {

            }

            @Override
            public void bindVideo(CommonViewHolder holder, final NewsListNewBean newsBean, int position) {
                bindCommon(holder, newsBean, position);

                // Video items show their cover in the translucent image view with a play icon over
                // it and hide the other image view.
                holder.setVisibleById(R.id.item_news_video_img, false);
                holder.setVisibleById(R.id.item_news_video_img_tran, true);
                holder.setVisibleById(R.id.item_news_video_play_img, true);

                holder.setImageDirect(context, newsBean.getPic(), R.id.item_news_video_img_tran);

                // Tapping the cover opens the detail screen directly with its id and style,
                // outside the list's item click handling; a bean with an empty id does nothing.
                holder.setOnItemClick(R.id.item_news_video_img_tran, position, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View v, int position) {
                        NewsListNewBean bean = newsBean;
                        String id = bean.getId();
                        String style = bean.getStyle();
                        if (StringUtils.isNotEmpty(id)) {
                            Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
                            openActivityWithExtras(NewsDetailActivity.class, bundle);
                        }
                    }
                });


            }


            // Shared by every item type: title, info line and the edit-mode check box
            @Override
            public void bindCommon(CommonViewHolder holder, NewsListNewBean bean, int position) {
                holder
                        .setTextById(R.id.item_news_title, bean.getTitle())
                        .setTextById(R.id.item_news_info, bean.getInfo());


                // Rows are reused, so both branches set the visibility; the checked state is read
                // from the bean only in edit mode.
                CheckBox checkbox = holder.getView(R.id.item_coll_check);
                if (editMode) {
                    checkbox.setVisibility(View.VISIBLE);
                    checkbox.setChecked(bean.isSelect());
                } else {
                    checkbox.setVisibility(View.GONE);
                }


            }

        };

        mPullRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(5f, R.color.line_color_blur));

        mPullRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The counter is adjusted from the old state before the flag flips. For example,
                // with 3 items and 2 selected, tapping the third raises it to 3, which equals the
                // size, so setSelectAll(true) sets the select-all label.
                if (editMode) {
                    if (newsList.get(position).isSelect()) {
                        selectedCount = selectedCount - 1;
                    } else {
                        selectedCount = selectedCount + 1;
                    }
                    newsList.get(position).changeSelectStatus();
                    adapter.notifyItemChanged(position);
                    if (selectedCount == newsList.size()) {
                        setSelectAll(true);
                    } else {
                        // Any count below the list size resets the select-all control to its
                        // unchecked icon and label.
                        Drawable drawable = getResources().getDrawable(R.mipmap.registered_uncheck);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
                        actMyCollectSelectAll.setText("全选");
                    }
                } else {
                    // Outside edit mode the style picks the target: "h5" opens the web page but
                    // sends a logged-out user to login instead, "baoliao" opens the report list by
                    // id, and any other style opens the detail screen if the id is non-empty. An
                    // empty style opens nothing.
                    NewsListNewBean bean = newsList.get(position);
                    String id = bean.getId();
                    String style = bean.getStyle();
                    if (StringUtils.isNotEmpty(style)) {
                        if (style.equals("h5")) {
                            if (UserSession.isLoggedIn()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("share_url", bean.getH5url());
                                bundle.putString("title", bean.getTitle());
                                openActivityWithExtras(WebNewsDetailActivity.class, bundle);
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        } else if (style.equals("baoliao")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("b_id", id);
                            openActivityWithExtras(ReportMaterialListAcitivity.class, bundle);
                        } else {
                            if (StringUtils.isNotEmpty(id)) {
                                Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
                                openActivityWithExtras(NewsDetailActivity.class, bundle);
                            }
                        }
                    }


                }
            }
        });

    }


    private void updateEditButton() {
        // Shows the edit button only when the list has items, and resets its label to the edit
        // text.
        if (adapter.getItemCount() > 0) {
            titleBarRightTv.setVisibility(View.VISIBLE);
            titleBarRightTv.setText("编辑");
        } else {
            titleBarRightTv.setVisibility(View.GONE);
        }

    }

    /**
     * Flags every bean and sets the counter to match, then swaps the control's icon and label and
     * redraws the whole list so the check boxes follow.
     */
    private void setSelectAll(boolean selectall) {
        if (selectall) {
            selectedCount = newsList.size();
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("取消全选");
            for (NewsListNewBean bean : newsList) {
                bean.setSelect(true);
            }
        } else {
            selectedCount = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("全选");
            for (NewsListNewBean bean : newsList) {
                bean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public NewsListPresenter2 createPresenter() {
        return new NewsListPresenter2(this);
    }

    @Override
    public void initView() {
        setTitleBarText("我的收藏");
        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode disables pull-to-refresh and shows the delete bar. Leaving it
                // clears every selection through setSelectAll(false).
                editMode = !editMode;
                if (editMode) {
                    titleBarRightTv.setText("取消");
                    setRefreshEnabled(false);
                    actMyCollectDeleteRl.setVisibility(View.VISIBLE);
                } else {
                    titleBarRightTv.setText("编辑");
                    setSelectAll(false);
                    setRefreshEnabled(true);
                    actMyCollectDeleteRl.setVisibility(View.GONE);
                }
                // bindCommon reads editMode, so all rows are redrawn to show or hide their check
                // boxes.
                adapter.notifyDataSetChanged();
            }
        });
        super.initRefreshLayout();
        super.setEmptyViewResources(R.mipmap.g_collection_empty, R.string.data_null_collect);
        initListView();
    }

    @Override
    public void showErrorCode(int errorcode) {
        if (errorcode == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }


    @Override
    public void refreshData() {
        HashMap<String, String> params = new HashMap<>();
        // tpp is the page size and loadnum the offset: 0 on refresh, otherwise the current item
        // count. For example, with 20 items loaded the next request asks from offset 20.
        params.put("tpp", String.valueOf(getPageSize()));
        if (isRefresh()) {
            params.put("loadnum", "0");
        } else {
            params.put("loadnum", String.valueOf(adapter.getItemCount()));

        }
        // The user id and token go to the presenter in a separate map from the paging parameters.
        HashMap<String, String> signParams = new HashMap<>();
        signParams.put("wid", UserSession.getUserId());
        signParams.put("token", UserSession.getToken());
        getPresenter().requestNewsList(params, signParams);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        showErrorToast(errorMsg);
        // Reports the current item count so the refresh layout can choose between the empty view
        // and the existing list.
        onLoadFailed(adapter.getItemCount());
    }

    @Override
    public void showNewsList(List<NewsListNewBean> list) {
        // A refresh replaces the list and a load-more appends to it.
        if (isRefresh()) {
            newsList.clear();
        }
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
        onLoadFinished(adapter.getItemCount());
        updateEditButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelCollectEvent(CollectEvent event) {
        String id = event.getId();
        if (StringUtils.isNotEmpty(id)) {
            Iterator<NewsListNewBean> iterator = newsList.iterator();
            while (iterator.hasNext()) {
                if (id.equals(iterator.next().getId())) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    onLoadFinished(adapter.getItemCount());
                    updateEditButton();
                    return;
                }
            }
        }
    }

    @OnClick({R.id.act_my_collect_select_all, R.id.act_my_collect_delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_my_collect_select_all:
                // Selects all unless every item is already selected, and stores the new value.
                setSelectAll(selectAll = selectedCount != newsList.size());
                break;
            case R.id.act_my_collect_delete_tv:
                // The removal request is sent only after the user confirms in the prompt dialog.
                PromptDialog dialog = new PromptDialog(mContext, "确定取消收藏吗？");
                dialog.setTitleVisibility(View.GONE);
                dialog.setOnPromptListener(new PromptDialog.PromptListener() {
                    @Override
                    public void onConfirm() {
                        // Each selected id is followed by a comma, so ids 12 and 15 give "12,15,".
                        // With nothing selected the value is an empty string and the request is
                        // still sent.
                        StringBuffer sb = new StringBuffer();
                        for (NewsListNewBean bean : newsList) {
                            if (bean.isSelect()) {
                                sb.append(bean.getId());
                                sb.append(",");
                            }
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("wid", UserSession.getUserId());
                        params.put("token", UserSession.getToken());
                        params.put("cids", sb.toString());
                        getPresenter().requestNewsAction(params);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void showActionSuccess() {
        // Leaves edit mode and removes locally the same beans whose ids were sent, so no reload is
        // needed.
        editMode = false;
        Iterator<NewsListNewBean> iterator = newsList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelect()) {
                iterator.remove();
            }
        }

        adapter.notifyDataSetChanged();
        onLoadFinished(adapter.getItemCount());
        showSuccessToast("删除成功");
        // Restores the title button to the edit label, or hides it if the list is now empty.
        updateEditButton();
        setRefreshEnabled(true);
        actMyCollectDeleteRl.setVisibility(View.GONE);
        // The selected items are gone, so the counter restarts at zero to stay equal to the number
        // of flagged beans.
        selectedCount = 0;

        Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
        actMyCollectSelectAll.setText("全选");
    }
}
