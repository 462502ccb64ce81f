/*
 * Base adapter for the news sublist rows. It registers five style modes with their layouts in
 * StyleRowAdapter and, for each row, calls the four hooks of that row's mode in a fixed order.
 * Every hook is empty here, so a subclass overrides only the ones it needs, and hooks it leaves
 * alone cost nothing. All four hooks of a mode run, so when a subclass fills two of them for one
 * mode, both are applied to the same row.
 */
package news;

import android.content.Context;

import java.util.List;

import app.recycler.CommonViewHolder;
import listitem.StyleModeItem;
import newsadapter.StyleRowAdapter;

/**
 * Rows of a news sublist (plain text, single image, big picture, three images, video). Each screen
 * overrides one hook per row; the names differ between screens.
 */
public abstract class SublistAdapter<T extends StyleModeItem> extends StyleRowAdapter<T> {

    /**
     * The five layouts are passed in the same order as the five mode names, plain text first and
     * video last; swapping two arguments swaps the layouts those modes get.
     */
    public SublistAdapter(Context context, List<T> items, int plainTextLayout, int singleImgLayout,
                          int bigPicLayout, int multiImgLayout, int videoLayout) {
        super(context, items, new String[]{"MODE_PLAIN_TEXT", "MODE_SINGLE_IMG", "MODE_BIG_PIC", "MODE_MULTI_IMG",
                "MODE_SINGLE_VIDEO"}, plainTextLayout, singleImgLayout, bigPicLayout, multiImgLayout, videoLayout);
    }

    @Override
    protected void bindRow(String mode, CommonViewHolder h, T item, int p) {
        // The mode is the item's style string; a switch on a null string throws
        // NullPointerException.
        switch (mode) {
            case "MODE_SINGLE_IMG":
                // The hooks run in this order, so a later hook can overwrite views that an earlier
                // one set on the same holder.
                bindSingleImg(h, item, p); convertSingleImage(h, item, p); bindSingleItem(h, item, p); bindSublistSingleImage(h, item, p);
                break;
            case "MODE_BIG_PIC":
                // Big-picture rows call bindPlainItem, not bindItemInfo, which is the plain-text
                // rows' hook.
                bindBigPic(h, item, p); convertBigPic(h, item, p); bindPlainItem(h, item, p); bindSublistBigPic(h, item, p);
                break;
            case "MODE_MULTI_IMG":
                bindMultiImg(h, item, p); convertMultiImage(h, item, p); bindThreeItems(h, item, p); bindSublistMultiImage(h, item, p);
                break;
            case "MODE_SINGLE_VIDEO":
                bindVideo(h, item, p); convertVideo(h, item, p); bindVideoItem(h, item, p); bindSublistVideo(h, item, p);
                break;
            // The default covers MODE_PLAIN_TEXT and any mode string not matched above.
            default:
                bindPlainText(h, item, p); convertPlainText(h, item, p); bindItemInfo(h, item, p); bindSublistCommon(h, item, p);
        }
    }

    /**
     * Each hook is empty by default and receives the holder, the item and its adapter position.
     */
    public void bindPlainText(CommonViewHolder holder, T item, int position) {}
    public void convertPlainText(CommonViewHolder holder, T item, int position) {}
    public void bindItemInfo(CommonViewHolder holder, T item, int position) {}
    public void bindSublistCommon(CommonViewHolder holder, T item, int position) {}
    public void bindSingleImg(CommonViewHolder holder, T item, int position) {}
    public void convertSingleImage(CommonViewHolder holder, T item, int position) {}
    public void bindSingleItem(CommonViewHolder holder, T item, int position) {}
    public void bindSublistSingleImage(CommonViewHolder holder, T item, int position) {}
    public void bindBigPic(CommonViewHolder holder, T item, int position) {}
    public void convertBigPic(CommonViewHolder holder, T item, int position) {}
    public void bindPlainItem(CommonViewHolder holder, T item, int position) {}
    public void bindSublistBigPic(CommonViewHolder holder, T item, int position) {}
    public void bindMultiImg(CommonViewHolder holder, T item, int position) {}
    public void convertMultiImage(CommonViewHolder holder, T item, int position) {}
    public void bindThreeItems(CommonViewHolder holder, T item, int position) {}
    public void bindSublistMultiImage(CommonViewHolder holder, T item, int position) {}
    public void bindVideo(CommonViewHolder holder, T item, int position) {}
    public void convertVideo(CommonViewHolder holder, T item, int position) {}
    public void bindVideoItem(CommonViewHolder holder, T item, int position) {}
    public void bindSublistVideo(CommonViewHolder holder, T item, int position) {}
}
