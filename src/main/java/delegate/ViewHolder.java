/*
 * Wraps one row view and registers itself as the row's tag, so an adapter can recover it when the
 * row is recycled. The setters find child views by id through a per-holder cache and return this
 * for chaining.
 */
package delegate;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of a ListView/GridView adapter; it is kept as the tag of its row view and caches the
 * child views it looks up.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;
    private int layoutId;

    public ViewHolder(Context context, View convertView, ViewGroup parent, int position) {
        this.convertView = convertView;
        this.position = position;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        // On a miss findViewById runs once for the id; a null result is stored too, but it still
        // counts as a miss next time because get returns null.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's declared type must match the view, or the assignment throws
        // ClassCastException.
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
