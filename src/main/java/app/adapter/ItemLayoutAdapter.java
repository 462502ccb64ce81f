/*
 * Adapter for lists with a single layout: the constructor registers one delegate that returns the
 * given layout id and accepts every item, so only binding remains.
 */
package app.adapter;

import android.content.Context;

import delegate.ViewTypeDelegate;

import java.util.List;

/**
 * 克制封装的简易adapter;它只有布局id,没有视图类型
 */
public abstract class ItemLayoutAdapter<T> extends DelegateAdapter<T> {
    public ItemLayoutAdapter(Context context, List<T> items, int layoutId) {
        super(context, items);
        super.addDelegate(new ViewTypeDelegate<T>() {
            @Override
            public int getItemLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        });
    }
}
