/*
 * Base for column pages whose rows show a title, a picture and an optional info line. Subclasses
 * pass a row layout, the picture view id and a span count, and may override bindInfo. initAdapter
 * builds an adapter over the inherited newsList, then picks a grid or a divided list from the span
 * count. Column results are ignored.
 */
package app.newslist;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter2.ItemAdapter;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

import divider.DividerUtils;

import java.util.List;

/**
 * Column page of items shown as picture and title (and an info line where bindInfo sets one): a list
 * with thin dividers, or a grid of spanCount columns.
 */
public abstract class PictureListFragment extends NewsListFragment {

    /**
     * A spanCount of 0 or less selects the linear list with dividers.
     */
    private final int itemLayout, pictureId, spanCount;

    protected PictureListFragment(int itemLayout, int pictureId, int spanCount) {
        this.itemLayout = itemLayout;
        this.pictureId = pictureId;
        this.spanCount = spanCount;
    }

    /**
     * Generic, so each subclass's newInstance returns its own type. The keys TYPE_ID and TAG must
     * match what NewsListFragment reads.
     */
    protected static <F extends NewsListFragment> F withArguments(F fragment, String typeId, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty by default, so rows without an override leave the info view as the layout set it.
     */
    protected void bindInfo(CommonViewHolder holder, NewsListNewBean item) {
    }

    /**
     * Must run after recyclerView and newsList exist. Each row sets the title, then bindInfo, then
     * the picture into the view with id pictureId.
     */
    @Override
    public void initAdapter() {
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, itemLayout) {
            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle());
                bindInfo(holder, item);
                holder.setImageDirect(context, item.getPic(), pictureId);
            }
        };
        recyclerView.setAdapter(adapter);
        if (spanCount > 0) {
            layoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(DividerUtils.lineDivider(R.color.line_color_blur));
        }
    }

    /**
     * Left empty because these pages show no label row.
     */
    @Override
    public void showColumns(List<ColumnBean> columnList) {

    }

    /**
     * Every subclass shares the same list screen layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }
}
