/*
 * Lists demo effects in a vertical RecyclerView with dividers, one row per FunctionBean showing
 * its title. Tapping a row opens that entry's activity, or shows its title as a toast when the
 * entry has no activity. Nothing is loaded; the presenter is created but this screen only uses it
 * through the showError callback.
 */
package com.torvelio.hongmen.ui.effect;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;

import basefragment.BaseFragment;

import butterknife.BindView;

import com.torvelio.hongmen.ui.function.bean.FunctionBean;
import com.ncnews.gfjy.R;

import divider.DividerUtils;

import effectmvp.EffectPresenter;
import effectmvp.EffectView;

import util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import app.recycler.CommonViewHolder;

/**
 * 特效
 */
@LayoutId(R.layout.frg_effect)
public class EffectFragment extends BaseFragment<EffectPresenter> implements EffectView {

    @BindView(R.id.frg_effect_rv)
    RecyclerView frg_effect_rv;

    /**
     * Row order equals list order, so the adapter position indexes this list directly.
     */
    List<FunctionBean> functionList;
    private ItemAdapter<FunctionBean> adapter;

    @Override
    public void initView() {
        // The first four entries open screens, and the six entries with a null class only toast
        // their title.
        functionList = new ArrayList<>();
        functionList.add(new FunctionBean(BannerActivity.class, "广告轮播"));
        functionList.add(new FunctionBean(PlacedTopActivity.class, "置顶悬浮"));
        functionList.add(new FunctionBean(RefreshActivity.class, "下拉刷新上拉加载"));
        functionList.add(new FunctionBean(ViewPagerActivity.class, "ViewPager请求数据+取消预加载"));
        functionList.add(new FunctionBean(null, "编辑收藏"));
        functionList.add(new FunctionBean(null, "倒计时"));
        functionList.add(new FunctionBean(null, "时间选择器"));
        functionList.add(new FunctionBean(null, "地址选择器"));
        functionList.add(new FunctionBean(null, "内容可滑动的EditText"));
        functionList.add(new FunctionBean(null, "动画"));

        adapter = new ItemAdapter<FunctionBean>(context, functionList, R.layout.frg_effect_rv_item) {
            @Override
            public void bindItem(CommonViewHolder helper, FunctionBean item, int position) {
                // Only the title text is bound; each row uses the frg_effect_rv_item layout.
                helper.setTextById(R.id.frg_effect_rv_item_title, item.getTitle());
            }
        };
        frg_effect_rv.setLayoutManager(new LinearLayoutManager(context));
        frg_effect_rv.addItemDecoration(DividerUtils.createDivider(R.color.layout_gray_bg));
        frg_effect_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap that ClickUtils reports as too quick is ignored, so repeated taps do
                // not open the screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The position is valid as an index because functionList is not changed after the
                // adapter is built.
                Class actClass = functionList.get(position).getActClass();
                if (actClass != null) {
                    startActivity(actClass);
                } else {
                    showToast(functionList.get(position).getTitle());
                }
            }
        });


    }

    @Override
    public EffectPresenter initPresenter() {
        return new EffectPresenter(this);
    }


    @Override
    public void showError(String msg) {
        // Errors only surface as a message; there is no empty state here.
        showMessage(msg);
    }

    @Override
    public void loadData() {

    }

}
