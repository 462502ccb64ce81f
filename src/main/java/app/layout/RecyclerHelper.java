package app.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHelper {

    /**
     * 创建网格布局管理器
     *
     * @param context   上下文
     * @param spanCount 列数
     * @return GridLayoutManager
     */
    public static LinearLayoutManager createGridLayoutManager(Context context, int spanCount) {
        // Returned as its LinearLayoutManager supertype. Cast it back to set span options.
        return new GridLayoutManager(context, spanCount);
    }

    /**
     * 创建线性布局管理器
     *
     * @param context 上下文
     * @return LinearLayoutManager
     */
    public static LinearLayoutManager createLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    /**
     * 配置 RecyclerView 基础参数
     *
     * @param recyclerView 列表容器
     */
    public static void configureRecyclerView(RecyclerView recyclerView) {
        // Nested scrolling off leaves scrolling to an enclosing scroll container. Fixed size
        // assumes adapter changes never resize the RecyclerView itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }

}
