/*
 * Lists a news column as rows showing a picture, a title and info text, separated by line
 * dividers. newInstance stores the type id, tag and long-detail flag as arguments. initAdapter
 * builds a single-layout adapter over the inherited newsList, attaches it to the inherited
 * recyclerView and sets a vertical linear manager. showColumns is left empty.
 */
package ixdabex;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter2.ItemAdapter;
import app.newslist.NewsListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

import divider.DividerUtils;

import java.util.List;

public class EduGroupFragment extends NewsListFragment {

    public static EduGroupFragment newInstance(String typeId, String idPrefix) {
        return newInstance(typeId, idPrefix, false);
    }

    /**
     * The two-argument form delegates here with the long-detail flag set to false.
     */
    public static EduGroupFragment newInstance(String typeId, String idPrefix, boolean showLongDetail) {
        Bundle bundle = new Bundle();
        EduGroupFragment fragment = new EduGroupFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", idPrefix);
        bundle.putBoolean("SHOW_LONG", showLongDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_news_defence_edu_group) {

            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setImageDirect(context,item.getPic(), R.id.item_news_pic);
                // The holder's setters return the holder, so title and info are set in one chained
                // statement.
                holder.setTextById(R.id.item_news_title, item.getTitle())
                        .setTextById(R.id.item_news_info, item.getInfo());
            }
        };
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(DividerUtils.lineDivider(R.color.line_color_blur));
    }

    @Override
    public void showColumns(List<ColumnBean> columnList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }
}
