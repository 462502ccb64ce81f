/*
 * Screen showing the shared adapters with fixed sample text: a ListView of 20 rows and a
 * two-column RecyclerView of 25 cells with two header views. Both lists use the same item layout
 * and only bind a string into its TextView. The grid's ItemAdapter is wrapped in a
 * HeaderFooterAdapter, and the RecyclerView receives that wrapper, not the ItemAdapter itself. No
 * presenter is created.
 */
package com.torvelio.hongmen.ui.function;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.adapter.ItemLayoutAdapter;
import app.adapter2.ItemAdapter;
import app.adapter3.EmptyWrapperAdapter;
import app.adapter3.HeaderFooterAdapter;
import app.recycler.CommonViewHolder;
import delegate.ViewHolder;
import divider.DividerUtils;
import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

@LayoutId(R.layout.act_common_adapter)
public class CommonAdapterActivity extends BaseActivity {

    @BindView(R.id.act_common_adapter_lv)
    ListView act_common_adapter_lv;
    @BindView(R.id.act_common_adapter_rv)
    RecyclerView act_common_adapter_rv;
    List<String> items;
    List<String> gridItems;

    @Override
    public void initView() {
        setPageTitle("公共适配器");

        items = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            // Labels are one-based: i from 0 to 19 gives ListView1 through ListView20.
            items.add("ListView" + (i + 1));
        }

        ItemLayoutAdapter<String> adapter = new ItemLayoutAdapter<String>(this, items, R.layout.act_common_adapter_item) {
            @Override
            public void bindViewHolder(ViewHolder holder, String s, int position) {
                holder.setText(R.id.act_common_adapter_item_tv, s);
            }
        };
        act_common_adapter_lv.setAdapter(adapter);

        gridItems = new ArrayList<>();

        for (int i = 0; i < 25; i++) {
            gridItems.add("RecyclerView" + (i + 1));
        }

        act_common_adapter_rv.setLayoutManager(new GridLayoutManager(this, 2));
        // The divider drawn between grid cells is built from the layout_gray_bg color resource.
        act_common_adapter_rv.addItemDecoration(DividerUtils.createGridDivider(R.color.layout_gray_bg));
        ItemAdapter<String> itemAdapter = new ItemAdapter<String>(this, gridItems, R.layout.act_common_adapter_item) {
            @Override
            public void bindItem(CommonViewHolder holder, String string, int position) {
                holder.setTextById(R.id.act_common_adapter_item_tv, string);
            }
        };

        // Headers are added to the wrapper rather than to gridItems, so the data list itself stays
        // at 25 strings.
        HeaderFooterAdapter<String> wrapperAdapter = new HeaderFooterAdapter<>(itemAdapter);

        TextView headerView1 = new TextView(this);
        headerView1.setText("Header 1");
        TextView headerView2 = new TextView(this);
        headerView2.setText("Header 2");
        wrapperAdapter.addHeaderView(headerView1);
        wrapperAdapter.addHeaderView(headerView2);

        // define adapter
        act_common_adapter_rv.setAdapter(wrapperAdapter);

        // 添加空View
        EmptyWrapperAdapter<String> empty = new EmptyWrapperAdapter<>(itemAdapter);
        // With attachToRoot false, the RecyclerView only supplies layout params and the inflated
        // view is not added to it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.act_common_adapter_item, act_common_adapter_rv, false);
        empty.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

}
