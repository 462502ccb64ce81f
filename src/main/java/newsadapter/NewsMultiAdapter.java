/*
 * Binds news rows of eight styles. It hands StyleRowAdapter a fixed array of mode names paired by
 * position with eight layout ids, then routes each row's bind to a chain of hook methods chosen by
 * that mode. Every hook is empty by default, so a screen overrides only the hooks it needs. Within
 * one mode the hooks run in the written order on the same holder. An item whose styleMode is not
 * among the eight is bound as a "MODE_PLAIN_TEXT" row.
 */
package newsadapter;

import android.content.Context;

import java.util.List;

import app.recycler.CommonViewHolder;
import listitem.StyleModeItem;

/**
 * News list with eight row layouts (banner, headline, sublist, plain text, single image, big
 * picture, three images, video). Each screen overrides one hook per row; the names differ between
 * screens.
 */
public abstract class NewsMultiAdapter<T extends StyleModeItem> extends StyleRowAdapter<T> {

    /**
     * The layout arguments must follow the order of the mode array, since the nth layout serves
     * the nth mode; for example plainTextLayout, the fourth, is the row for "MODE_PLAIN_TEXT", the
     * fourth mode.
     */
    public NewsMultiAdapter(Context context, List<T> items, int slideLayout, int headlineLayout, int sublistLayout,
                            int plainTextLayout, int singleImgLayout, int bigPicLayout, int multiImgLayout, int videoLayout) {
        super(context, items, new String[]{"MODE_SLIDE", "MODE_HEAD_LINE", "MODE_SUBLIST", "MODE_PLAIN_TEXT",
                        "MODE_SINGLE_IMG", "MODE_BIG_PIC", "MODE_MULTI_IMG", "MODE_SINGLE_VIDEO"},
                slideLayout, headlineLayout, sublistLayout, plainTextLayout, singleImgLayout, bigPicLayout, multiImgLayout, videoLayout);
    }

    @Override
    protected void bindRow(String mode, CommonViewHolder h, T item, int p) {
        // mode is the delegate's mode, not the item's raw styleMode, so an item with an unknown
        // styleMode arrives here as "MODE_PLAIN_TEXT".
        switch (mode) {
            case "MODE_SLIDE":
                // These four hooks run one after another on the same holder, so a later hook can
                // overwrite a view an earlier one set.
                bindSlide(h, item, p); convertSlide(h, item, p); bindSlideBanner(h, item, p); bindSingleSlide(h, item, p);
                break;
            case "MODE_HEAD_LINE":
                bindHeadline(h, item, p); convertHeadline(h, item, p); bindHeadlineSublist(h, item, p);
                break;
            case "MODE_SUBLIST":
                bindSublist(h, item, p); convertSublist(h, item, p); bindSublistNews(h, item, p);
                bindPlainTextWithSublist(h, item, p); bindSubList(h, item, p);
                break;
            case "MODE_SINGLE_IMG":
                bindSingleImg(h, item, p); convertSingleImage(h, item, p); bindSingleImage(h, item, p);
                break;
            case "MODE_BIG_PIC":
                // bindSingleSlide is also called for slide rows, so overriding it changes both the
                // slide and the big-picture rows.
                bindBigPic(h, item, p); convertBigPic(h, item, p); bindSingleSlide(h, item, p);
                break;
            case "MODE_MULTI_IMG":
                bindMultiImg(h, item, p); convertMultiImage(h, item, p); bindThreeImages(h, item, p); bindMultiImage(h, item, p);
                break;
            case "MODE_SINGLE_VIDEO":
                bindVideo(h, item, p); convertVideo(h, item, p); bindSingleVideo(h, item, p);
                break;
            // "MODE_PLAIN_TEXT" has no case of its own and ends here, together with every unknown
            // styleMode that StyleRowAdapter remaps to it.
            default:
                bindPlainText(h, item, p); convertTitle(h, item, p); bindCommonInfo(h, item, p);
                bindCommonFields(h, item, p); bindCommon(h, item, p);
        }
    }

    /**
     * A mode whose hooks are all left empty shows its inflated layout without any data bound.
     */
    public void bindSlide(CommonViewHolder holder, T item, int position) {}
    public void convertSlide(CommonViewHolder holder, T item, int position) {}
    public void bindSlideBanner(CommonViewHolder holder, T item, int position) {}
    public void bindHeadline(CommonViewHolder holder, T item, int position) {}
    public void convertHeadline(CommonViewHolder holder, T item, int position) {}
    public void bindHeadlineSublist(CommonViewHolder holder, T item, int position) {}
    public void bindSublist(CommonViewHolder holder, T item, int position) {}
    public void convertSublist(CommonViewHolder holder, T item, int position) {}
    public void bindSublistNews(CommonViewHolder holder, T item, int position) {}
    public void bindPlainTextWithSublist(CommonViewHolder holder, T item, int position) {}
    public void bindSubList(CommonViewHolder holder, T item, int position) {}
    public void bindPlainText(CommonViewHolder holder, T item, int position) {}
    public void convertTitle(CommonViewHolder holder, T item, int position) {}
    public void bindCommonInfo(CommonViewHolder holder, T item, int position) {}
    public void bindCommonFields(CommonViewHolder holder, T item, int position) {}
    public void bindCommon(CommonViewHolder holder, T item, int position) {}
    public void bindSingleImg(CommonViewHolder holder, T item, int position) {}
    public void convertSingleImage(CommonViewHolder holder, T item, int position) {}
    public void bindSingleImage(CommonViewHolder holder, T item, int position) {}
    public void bindBigPic(CommonViewHolder holder, T item, int position) {}
    public void convertBigPic(CommonViewHolder holder, T item, int position) {}
    public void bindSingleSlide(CommonViewHolder holder, T item, int position) {}
    public void bindMultiImg(CommonViewHolder holder, T item, int position) {}
    public void convertMultiImage(CommonViewHolder holder, T item, int position) {}
    public void bindThreeImages(CommonViewHolder holder, T item, int position) {}
    public void bindMultiImage(CommonViewHolder holder, T item, int position) {}
    public void bindVideo(CommonViewHolder holder, T item, int position) {}
    public void convertVideo(CommonViewHolder holder, T item, int position) {}
    public void bindSingleVideo(CommonViewHolder holder, T item, int position) {}
}
