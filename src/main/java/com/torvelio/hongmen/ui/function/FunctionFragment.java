/*
 * Menu of features shown as a divided vertical list of titles. Each FunctionBean pairs a title
 * with an optional activity class. A tap starts that activity, or, when the class is null, only
 * shows the title as a toast. The list is fixed in initView, so loadData has nothing to fetch.
 */
package com.torvelio.hongmen.ui.function;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import basefragment.BaseFragment;

import butterknife.BindView;

import com.torvelio.hongmen.ui.function.bean.FunctionBean;
import com.ncnews.gfjy.R;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.recycler.CommonViewHolder;
import divider.DividerUtils;
import util.ClickUtils;
import function.FunctionPresenter;
import function.FunctionView;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

@LayoutId(R.layout.frg_function)
public class FunctionFragment extends BaseFragment<FunctionPresenter> implements FunctionView {

    @BindView(R.id.frg_function_rv)
    RecyclerView frg_function_rv;
    List<FunctionBean> functions;
    private ItemAdapter<FunctionBean> adapter;

    @Override
    public void initView() {
        // The order here is the display order, and onItemClick indexes this same list by position,
        // so adding or moving entries changes which row opens what.
        functions = new ArrayList<>();

        // A null class marks an entry with no screen; there are three such entries, and they fall
        // back to a toast of their title.
        functions.add(new FunctionBean(null, "照片选择器和图片压缩"));
        functions.add(new FunctionBean(PermissionActivity.class, "动态获取权限"));
        functions.add(new FunctionBean(null, "动态设置控件宽高"));
        functions.add(new FunctionBean(CommonAdapterActivity.class, "公共适配器"));
        functions.add(new FunctionBean(DialogActivity.class, "公共弹窗框"));
        functions.add(new FunctionBean(VersionUpdateActivity.class, "版本更新"));
        functions.add(new FunctionBean(EventBusActivity.class, "EventBus"));
        functions.add(new FunctionBean(WebViewActivity.class, "WebView"));
        functions.add(new FunctionBean(null, "刘海屏适配"));

        adapter = new ItemAdapter<FunctionBean>(activity, functions, R.layout.frg_function_rv_item) {
            @Override
            public void bindItem(CommonViewHolder holder, FunctionBean bean, int p) {
                holder.setTextById(R.id.frg_function_rv_item_title, bean.getTitle());
            }
        };

        frg_function_rv.setLayoutManager(new LinearLayoutManager(activity));

        frg_function_rv.addItemDecoration(DividerUtils.createLinearDivider(R.color.layout_gray_bg));

        frg_function_rv.setAdapter(adapter);

        // The listener maps the row position back into functions; taps flagged by
        // ClickUtils.isFastClick are dropped before that lookup.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 防止快速重复点击
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // 页面跳转
                Class actClass = functions.get(position).getActClass();

                // An entry with a class opens it: position 3 starts CommonAdapterActivity, while
                // position 0 has no class and shows its title instead.
                if (null != actClass) {
                    startActivity(actClass);
                } else {
                    showToast(functions.get(position).getTitle());
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public FunctionPresenter initPresenter() {
        return new FunctionPresenter(this);
    }

    @Override
    public void showError(String err) {
        // Errors from the presenter are passed on to showMessage.
        showMessage(err);
    }
}
