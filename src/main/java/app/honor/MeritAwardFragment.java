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
 * 立功受奖: the awarded as a three-column grid of pictures with names.
 */
public class MeritAwardFragment extends NewsListFragment {

    public static MeritAwardFragment newInstance(String typeId, String tag) {
        Bundle bundle = new Bundle();
        MeritAwardFragment fragment = new MeritAwardFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_honor_classic) {
            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle());
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }
        };
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(context, 3);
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
