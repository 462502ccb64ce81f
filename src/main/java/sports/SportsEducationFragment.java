package sports;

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

/**
 * 体育教育: rows of picture, title and source line, like the other education columns.
 */
public class SportsEducationFragment extends NewsListFragment {

    public static SportsEducationFragment newInstance(String typeId, String tag) {
        Bundle bundle = new Bundle();
        SportsEducationFragment fragment = new SportsEducationFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_defence_left_right) {
            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle())
                        .setTextById(R.id.item_news_info, item.getInfo());
                holder.setImageDirect(context, item.getPic(), R.id.item_news_pic);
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
