package newsadapter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.adapter2.BaseListAdapter;
import app.recycler.CommonViewHolder;
import app.recycler.ItemViewDelegate;
import listitem.StyleModeItem;

/**
 * Base of the news lists with one row per style: row i uses layouts[i] and takes the items whose
 * styleMode() is modes[i]; an item of any other mode takes the "MODE_PLAIN_TEXT" row.
 */
public abstract class StyleRowAdapter<T extends StyleModeItem> extends BaseListAdapter<T> {
    private final List<String> modes;

    protected StyleRowAdapter(Context context, List<T> items, String[] modes, int... layouts) {
        super(context, items);
        this.modes = Arrays.asList(modes);
        for (int i = 0; i < layouts.length; i++) {
            final String mode = modes[i];
            final int layoutId = layouts[i];
            addDelegate(new ItemViewDelegate<T>() {
                @Override
                public int getLayoutId() {
                    return layoutId;
                }

                @Override
                public boolean isForViewType(T item, int position) {
                    return mode.equals(rowMode(item));
                }

                @Override
                public void convert(CommonViewHolder holder, T item, int position) {
                    bindRow(mode, holder, item, position);
                }
            });
        }
    }

    private String rowMode(T item) {
        String mode = item.styleMode();
        return modes.contains(mode) ? mode : "MODE_PLAIN_TEXT";
    }

    /**
     * Binds a row; mode is the styleMode of its layout.
     */
    protected abstract void bindRow(String mode, CommonViewHolder holder, T item, int position);
}
