/*
 * Wired the same way as the education column, but with the big-picture row layout and that
 * layout's item_news_img picture id. The source line again goes from getInfo() into
 * item_news_info.
 */
package sports;

import app.newslist.PictureListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

/**
 * 体育产业: title, a full-width picture and the source line per item.
 */
public class SportsIndustryFragment extends PictureListFragment {

    public SportsIndustryFragment() {
        super(R.layout.item_news_big_pic, R.id.item_news_img, 0);
    }

    public static SportsIndustryFragment newInstance(String typeId, String tag) {
        return withArguments(new SportsIndustryFragment(), typeId, tag);
    }

    @Override
    protected void bindInfo(CommonViewHolder holder, NewsListNewBean item) {
        holder.setTextById(R.id.item_news_info, item.getInfo());
    }
}
