/*
 * Lists a news column as full-width picture cards, one per row, each sized to a fixed aspect ratio
 * and separated by 16dp transparent spacing. The factory stores the type id, tag and long-detail
 * flag as arguments. initAdapter binds an adapter over the inherited newsList to the inherited
 * recyclerView with a vertical linear manager. showColumns is empty.
 */
package ixdabex;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter2.ItemAdapter;
import app.newslist.NewsListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

import divider.DividerUtils;
import util.DensityUtils;
import util.ScreenUtils;

import java.util.List;

public class ConstructListFragment extends NewsListFragment {

    public static ConstructListFragment newInstance(String typeId, String idPrefix) {
        return newInstance(typeId, idPrefix, false);
    }

    public static ConstructListFragment newInstance(String typeId, String idPrefix, boolean showLongDetail) {
        Bundle bundle = new Bundle();
        ConstructListFragment fragment = new ConstructListFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", idPrefix);
        bundle.putBoolean("SHOW_LONG", showLongDetail);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initAdapter() {
        // Card width is the screen width minus 16dp on each side, and height keeps a 343:129
        // ratio. Multiplying before dividing limits truncation: a 984px width gives 984 * 129 /
        // 343 = 370.
        int itemWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16f) * 2;
        int itemHeight = (itemWidth * 129 / 343);

        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_construct_theory) {

            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                // A new params object is made on every bind so each recycled image view gets the
                // precomputed card size.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        itemWidth, itemHeight);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
                holder.getView(R.id.item_news_img).setLayoutParams(layoutParams);
            }
        };

        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(DividerUtils.spaceDivider(
                16.0f, R.color.trans));
    }

    @Override
    public void showColumns(List<ColumnBean> columnList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }
}
