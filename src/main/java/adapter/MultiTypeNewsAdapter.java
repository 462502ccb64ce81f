/*
 * Binds a news list whose rows come in five layout styles, handing each row to hooks that a screen
 * overrides. bindRow receives a row's mode name and calls that mode's hooks in a fixed order,
 * convert ones before bind ones. Every hook is an empty public method, so a screen overrides only
 * the names it uses and the rest do nothing. Several hooks sit on the same row because screens
 * name the same step differently. The adapter keeps no state beyond the context.
 */
package adapter;

import android.content.Context;

import java.util.List;

import app.recycler.CommonViewHolder;
import listitem.StyleModeItem;
import newsadapter.StyleRowAdapter;

/**
 * News list with five row layouts. Each screen overrides one hook per row (the names differ
 * between screens); the plain-text row, which also takes every other style, runs the common hook
 * first.
 */
public abstract class MultiTypeNewsAdapter<T extends StyleModeItem> extends StyleRowAdapter<T> {
    /**
     * Context given at construction, kept for subclasses that need resources or image loading in
     * their hooks.
     */
    protected Context mContext;

    /**
     * The five layout ids follow the same order as the five mode names passed to the superclass.
     */
    public MultiTypeNewsAdapter(Context context, List<T> items, int plainTextLayout, int singleImgLayout,
                                int multiImgLayout, int videoLayout, int slideLayout) {
        super(context, items, new String[]{"MODE_PLAIN_TEXT", "MODE_SINGLE_IMG", "MODE_MULTI_IMG",
                "MODE_SINGLE_VIDEO", "MODE_SLIDE"}, plainTextLayout, singleImgLayout, multiImgLayout, videoLayout, slideLayout);
        mContext = context;
    }

    /**
     * Any mode string not matched below, including MODE_PLAIN_TEXT, lands in default, which runs
     * nine hooks. For example, a MODE_SLIDE row calls convertSlide then bindSlide, and nothing
     * else.
     */
    @Override
    protected void bindRow(String mode, CommonViewHolder h, T item, int p) {
        switch (mode) {
            case "MODE_SINGLE_IMG":
                convertSingleImg(h, item, p); bindSingleImage(h, item, p); bindSingleImg(h, item, p);
                break;
            case "MODE_MULTI_IMG":
                convertMultiImg(h, item, p); bindMultiImage(h, item, p); bindMultiImg(h, item, p);
                break;
            case "MODE_SINGLE_VIDEO":
                convertVideo(h, item, p); convertSingleVideo(h, item, p); bindVideo(h, item, p);
                break;
            case "MODE_SLIDE":
                convertSlide(h, item, p); bindSlide(h, item, p);
                break;
            default:
                convertCommon(h, item, p); convertOther(h, item, p); bindCommon(h, item, p);
                bindOtherType(h, item, p); bindTitleInfo(h, item, p); bindEmpty(h, item, p);
                convertPlainText(h, item, p); bindText(h, item, p); bindPlainText(h, item, p);
        }
    }

    /**
     * The empty bodies make every hook optional; a screen that overrides two single-image hooks
     * gets both called, one after the other.
     */
    public void convertPlainText(CommonViewHolder holder, T item, int position) {}
    public void bindText(CommonViewHolder holder, T item, int position) {}
    public void bindPlainText(CommonViewHolder holder, T item, int position) {}
    public void convertSingleImg(CommonViewHolder holder, T item, int position) {}
    public void bindSingleImage(CommonViewHolder holder, T item, int position) {}
    public void bindSingleImg(CommonViewHolder holder, T item, int position) {}
    public void convertMultiImg(CommonViewHolder holder, T item, int position) {}
    public void bindMultiImage(CommonViewHolder holder, T item, int position) {}
    public void bindMultiImg(CommonViewHolder holder, T item, int position) {}
    public void convertVideo(CommonViewHolder holder, T item, int position) {}
    public void convertSingleVideo(CommonViewHolder holder, T item, int position) {}
    public void bindVideo(CommonViewHolder holder, T item, int position) {}
    public void convertSlide(CommonViewHolder holder, T item, int position) {}
    public void bindSlide(CommonViewHolder holder, T item, int position) {}
    // common hook of the plain-text row
    public void convertCommon(CommonViewHolder holder, T item, int position) {}
    public void convertOther(CommonViewHolder holder, T item, int position) {}
    public void bindCommon(CommonViewHolder holder, T item, int position) {}
    public void bindOtherType(CommonViewHolder holder, T item, int position) {}
    public void bindTitleInfo(CommonViewHolder holder, T item, int position) {}
    public void bindEmpty(CommonViewHolder holder, T item, int position) {}
}
