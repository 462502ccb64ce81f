/*
 * Wraps one inflated list row and binds data to it. getView finds a child by id once and caches
 * it. Every setter looks up its view through getView, changes it, and returns the holder so calls
 * can be chained. Images go to ImageLoader with the context the caller passes.
 */
package app.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoader;
import listener.OnItemChildClickListener;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View itemView;
    /**
     * Cache keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> views;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    /**
     * Inflating with the parent but attachToRoot false applies the parent's layout params without
     * adding the view, which RecyclerView does itself.
     */
    public static CommonViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
        return new CommonViewHolder(context, itemView);
    }


    /** 获取 item 根视图 */
    public View getConvertView() {
        return itemView;
    }

    /** 泛型获取控件，自动缓存 */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A stored null reads back as null, so an id that is missing from the row is searched
        // again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for an ImageView with a TextView's id throws
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public CommonViewHolder setImageWithPlaceholder(Context context, String url, int viewId) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadCrossFade(context, url, imageView, null);
        return this;
    }
    public CommonViewHolder setImageDirect(Context context, String url, int viewId) {
        ImageView imageView = getView(viewId);
        ImageLoader.load(context, url, imageView);
        return this;
    }
    public CommonViewHolder setImageCropped(Context context, String url, int viewId) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadRect(context, url, imageView, null);
        return this;
    }

    /** 设置圆角图片 */
    public CommonViewHolder setImageWithRadius(Context context, String url, int viewId, float radius) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadRounded(context, url, radius, imageView);
        return this;
    }

    public CommonViewHolder setBackgroundById(int viewId,int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }
    public CommonViewHolder setImageResourceById(int viewId,int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setOnItemClick(int viewId, int position, OnItemChildClickListener listener) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when setOnItemClick is called, so the click reports the
                // position from the last bind, even if items have moved since.
                listener.onItemChildClick(view, position);
            }
        });
        return this;
    }

    /** 按 ID 设置选中状态 */
    public CommonViewHolder setSelectedById(int viewId, boolean isSelected) {
        // The id must belong to a TextView or a subclass, because the lookup is cast to TextView.
        TextView textView = getView(viewId);
        textView.setSelected(isSelected);
        return this;
    }

    /** 按 ID 设置文本 */
    public CommonViewHolder setTextById(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /** 按ID设置View的可见性 */
    public CommonViewHolder setVisibilityById(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**按ID设置View的可见性：可见/隐藏 */
    public CommonViewHolder setVisibleById(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, so the view also stops taking layout space; setVisibilityById is the
        // way to get INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


}
