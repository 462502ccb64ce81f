/*
 * Shows a fixed, locally built list of nine platform feature titles in a vertical RecyclerView and
 * reacts to taps on them. initView fills the list and creates an adapter that writes each title
 * into the row layout. It then attaches the layout manager, divider and adapter. loadData does
 * nothing, so no data is fetched. A tap, after a fast-click check, starts the item's activity
 * class when one is present and otherwise shows its title as a toast. The presenter is created in
 * initPresenter, and showMessage3 forwards messages to showMessage.
 */
package com.torvelio.hongmen.ui.platform;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.function.bean.FunctionBean;
import com.ncnews.gfjy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.recycler.CommonViewHolder;

import basefragment.BaseFragment;

import divider.DividerUtils;

import util.ClickUtils;

import annotation.LayoutId;

import contract.PlatformPresenter;
import contract.PlatformView;

/**
 * 平台
 */
@LayoutId(R.layout.frg_platform)
public class PlatformFragment extends BaseFragment<PlatformPresenter> implements PlatformView {
    @BindView(R.id.frg_platform_rv)
    RecyclerView frg_effect_rv;
    /**
     * Shared between the adapter and the click listener; the listener indexes it by adapter
     * position, so both must use the same list.
     */
    List<FunctionBean> functions;
    private ItemAdapter<FunctionBean> adapter;

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        functions = new ArrayList<>();
        functions.add(new FunctionBean(null, "微信支付+支付宝支付"));
        functions.add(new FunctionBean(null, "百度地图+高德地图"));
        functions.add(new FunctionBean(null, "微信+qq分享"));
        functions.add(new FunctionBean(null, "极光推送"));
        functions.add(new FunctionBean(null, "直播"));
        functions.add(new FunctionBean(null, "腾讯云+环信"));
        functions.add(new FunctionBean(null, "二维码扫描"));
        functions.add(new FunctionBean(null, "微信+qq登录"));
        functions.add(new FunctionBean(null, "讯飞语音"));
        //添加adapter
        adapter = new ItemAdapter<FunctionBean>(context, functions, R.layout.frg_platform_rv_item) {
            @Override
            public void bindItem(CommonViewHolder holder, FunctionBean bean, int position) {
                holder.setTextById(R.id.frg_platform_rv_item_title, bean.getTitle());
            }
        };
        frg_effect_rv.setLayoutManager(new LinearLayoutManager(context));
        frg_effect_rv.addItemDecoration(DividerUtils.createDivider(R.color.layout_gray_bg));
        frg_effect_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Taps that isFastClick reports as too quick are dropped before any navigation.
                if (ClickUtils.isFastClick()) return;
                Class actClass = functions.get(position).getActClass();
                // Entries without an activity class fall back to a toast of their title.
                if (actClass != null) {
                    startActivity(actClass);
                } else {
                    showToast(functions.get(position).getTitle());
                }
            }
        });
    }


    @Override
    public PlatformPresenter initPresenter() {
        return new PlatformPresenter(this);
    }

    @Override
    public void showMessage3(String msg) {
        showMessage(msg);
    }
}
