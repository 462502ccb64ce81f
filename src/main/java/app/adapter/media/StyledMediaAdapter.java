/*
 * Renders a list whose rows take one of four layouts, chosen per item by comparing
 * item.styleMode() with four fixed mode strings. The constructor stores four layout ids, registers
 * one delegate per mode with the base adapter, and turns on stable ids. Each delegate hands
 * binding to the matching abstract onBind method, so a subclass supplies only the binding for each
 * layout. Row ids come from the item object's identity rather than from its position.
 */
package app.adapter.media;

import android.content.Context;

import java.util.List;

import app.adapter2.BaseListAdapter;
import app.recycler.CommonViewHolder;
import app.recycler.ItemViewDelegate;
import listitem.StyleModeItem;

/**
 * 样式化媒体列表适配器
 * 根据不同的styleMode渲染不同布局
 *
 * @param <T> 数据类型，需为MediaItem类型
 */
public abstract class StyledMediaAdapter<T extends StyleModeItem>
        extends BaseListAdapter<T> {

    /**
     * Each of these four values is returned by one delegate's getLayoutId, so each must be a
     * layout resource id.
     */
    private int plainTextType;
    private int singleImageType;
    private int multiImageType;
    private int singleVideoType;

    public StyledMediaAdapter(
            Context context,
            List<T> data,
            int plainTextType,
            int singleImageType,
            int multiImageType,
            int singleVideoType) {
        super(context, data);
        this.plainTextType = plainTextType;
        this.singleImageType = singleImageType;
        this.multiImageType = multiImageType;
        this.singleVideoType = singleVideoType;
        // The delegates read the four fields each time getLayoutId is called, not when they are
        // registered.
        addDelegates();
        // This is set in the constructor, before any RecyclerView can observe the adapter;
        // RecyclerView.Adapter throws IllegalStateException if stable ids are changed once it has
        // observers.
        super.setHasStableIds(true);
    }

    private void addDelegates() {

        // 纯文本样式
        super.addDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return plainTextType;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                onBindPlainText(holder, item, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // equals is called on the constant, so a null styleMode gives false here instead
                // of throwing, and such an item matches none of the four delegates.
                return "MODE_PLAIN_TEXT".equals(item.styleMode());
            }
        });

        // 单图样式
        super.addDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return singleImageType;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                onBindSingleImage(holder, item, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Mode strings must match exactly, case included, so "mode_single_img" matches no
                // delegate.
                return "MODE_SINGLE_IMG".equals(item.styleMode());
            }
        });

        // 多图样式
        super.addDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return multiImageType;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                onBindMultiImage(holder, item, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return "MODE_MULTI_IMG".equals(item.styleMode());
            }
        });

        // 视频样式
        super.addDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return singleVideoType;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                // Video rows bind through onBindSingleVideo with the same holder, item and
                // position that the base adapter passes to convert.
                onBindSingleVideo(holder, item, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return "MODE_SINGLE_VIDEO".equals(item.styleMode());
            }
        });
    }

    // ==================== 需要子类实现的绑定方法 ====================

    /**
     * 纯文本样式绑定
     */
    public abstract void onBindPlainText(CommonViewHolder holder, T item, int position);

    /**
     * 单图样式绑定
     */
    public abstract void onBindSingleImage(CommonViewHolder holder, T item, int position);

    /**
     * 多图样式绑定
     */
    public abstract void onBindMultiImage(CommonViewHolder holder, T item, int position);

    /**
     * 视频样式绑定
     */
    public abstract void onBindSingleVideo(CommonViewHolder holder, T item, int position);


    // ==================== 特殊处理 ====================

    @Override
    public long getItemId(int position) {
        // The id follows the item itself, so a row keeps its id when items are inserted, removed
        // or moved.
        return System.identityHashCode(items.get(position));
    }
}
