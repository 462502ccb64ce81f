/*
 * Lists a news column where each row is a titled group holding a nested list of entries, and the
 * group title decides the nested card layout and orientation. newInstance stores the type id, tag,
 * long-detail flag and a sublist style as arguments. initAdapter builds one adapter over the
 * inherited newsList. For each row, its bindItem chooses a nested adapter over the row's sublist,
 * sets the nested manager and adapter, and routes nested taps to the inherited onSubItemClick.
 * showColumns is empty.
 */
package ixdabex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.newslist.NewsListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

import ui.decoration.AdaptiveSpacingDecoration;

import java.util.List;

public class SublistNewsFragment extends NewsListFragment {

    public static SublistNewsFragment newInstance(String typeId, String idPrefix) {
        return newInstance(typeId, idPrefix, false);
    }

    public static SublistNewsFragment newInstance(String typeId, String idPrefix, boolean showLongDetail) {
        Bundle bundle = new Bundle();
        SublistNewsFragment fragment = new SublistNewsFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", idPrefix);
        bundle.putBoolean("SHOW_LONG", showLongDetail);
        // Adds a style argument of sublist to the three common arguments.
        bundle.putString("style", "sublist");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        // Every row uses the item_news_sublist layout; the rows differ only in their nested list.
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_news_sublist) {

            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle());
                // The more indicator is hidden when the row's from and type values are equal, and
                // shown otherwise.
                holder.getView(R.id.item_news_more).setVisibility(
                        item.getFrom().equals(item.getType()) ? View.GONE : View.VISIBLE);

                RecyclerView rcv = (RecyclerView) holder.getView(R.id.item_news_sublist);
                // Exact title matches choose the nested layout. Three titles get a horizontal
                // up/down card, two get a vertical left/right card with 5dp spacing, and one gets
                // a horizontal cover card. Any other title clears the nested list's adapter.
                if (item.getTitle().equals("国防教育指导中心")
                        || item.getTitle().equals("国防教育实训基地")
                        || item.getTitle().equals("国防教育传媒平台")) {
                    // Inside the nested adapters, the parameters named holder and item shadow the
                    // outer ones, so bindItem reads the SublistBean entry. The click listener
                    // below is outside that method, so it still sees the outer row item.
                    BaseListAdapter adapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, item.getSublist(), R.layout.item_defence_up_down) {
                        @Override
                        public void bindItem(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                            // Up/down cards show titleY and load picY into item_news_pic.
                            holder.setTextById(R.id.item_news_title, item.getTitleY());
                            holder.setImageDirect(context,item.getPicY(), R.id.item_news_pic);
                        }
                    };
                    // The nested list is rebuilt on every bind because row views are recycled and
                    // may have shown a different group before.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rcv.setLayoutManager(layoutManager);
                    rcv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                            // Indexes the outer row's sublist, which is the same list the nested
                            // adapter was built on.
                            NewsListNewBean.SublistBean sub = item.getSublist().get(position);
                            onSubItemClick(sub);
                        }
                    });
                } else if (item.getTitle().equals("国防教育培训中心") || item.getTitle().equals("国防教育基地场馆")) {
                    BaseListAdapter adapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, item.getSublist(), R.layout.item_defence_left_right) {
                        @Override
                        public void bindItem(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                            holder.setTextById(R.id.item_news_title, item.getTitleY())
                                    .setTextById(R.id.item_news_info, item.getInfo());
                            holder.setImageDirect(context,item.getPicY(), R.id.item_news_pic);
                        }
                    };
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    // The spacing decoration is added to the nested list only once.
                    if (rcv.getItemDecorationCount() == 0) {
                        // Checking the count stops repeated binds of a recycled row from stacking
                        // more 5dp decorations.
                        rcv.addItemDecoration(new AdaptiveSpacingDecoration(5f, false));
                    }
                    rcv.setLayoutManager(layoutManager);
                    rcv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                            // Uses the same lookup as the other branches: the position indexes the
                            // outer row's sublist.
                            NewsListNewBean.SublistBean sub = item.getSublist().get(position);
                            onSubItemClick(sub);
                        }
                    });
                } else if (item.getTitle().equals("国防教育街区")) {
                    // Cover cards bind the same fields as the up/down cards, titleY and picY, but
                    // use their own layout.
                    BaseListAdapter adapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, item.getSublist(), R.layout.item_defence_cover) {
                        @Override
                        public void bindItem(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                            holder.setTextById(R.id.item_news_title, item.getTitleY());
                            holder.setImageDirect(context,item.getPicY(), R.id.item_news_pic);
                        }
                    };
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rcv.setLayoutManager(layoutManager);
                    rcv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                            NewsListNewBean.SublistBean sub = item.getSublist().get(position);
                            onSubItemClick(sub);
                        }
                    });
                } else {
                    // Clearing the adapter stops a recycled row from showing entries left over
                    // from a group it bound earlier.
                    rcv.setAdapter(null);
                }
            }
        };

        // Outer rows use a vertical linear manager and, unlike the left/right nested list, get no
        // item decoration.
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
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
