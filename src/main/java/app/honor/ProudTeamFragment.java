package app.honor;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter2.ItemAdapter;
import app.newslist.NewsListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;


import java.util.List;

/**
 * 光荣队伍: the honoured teams as a two-column grid of picture, name and description.
 */
public class ProudTeamFragment extends NewsListFragment {

    public static ProudTeamFragment newInstance(String typeId, String tag) {
        Bundle bundle = new Bundle();
        ProudTeamFragment fragment = new ProudTeamFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_honor_top_classic) {
            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle())
                        .setTextById(R.id.item_news_info, item.getDesc());
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }
        };
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showColumns(List<ColumnBean> columnList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }
}
