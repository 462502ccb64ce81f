/*
 * Supplies PictureListFragment's three constructor values and its bindInfo hook. The shared page
 * does the loading and layout.
 */
package app.honor;

import app.newslist.PictureListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

/**
 * 光荣队伍: the honoured teams as a two-column grid of picture, name and description.
 */
public class ProudTeamFragment extends PictureListFragment {

    /**
     * A span count of 2 makes the base class use a grid.
     */
    public ProudTeamFragment() {
        super(R.layout.item_honor_top_classic, R.id.item_news_img, 2);
    }

    public static ProudTeamFragment newInstance(String typeId, String tag) {
        return withArguments(new ProudTeamFragment(), typeId, tag);
    }

    /**
     * Fills the info line from the item's description.
     */
    @Override
    protected void bindInfo(CommonViewHolder holder, NewsListNewBean item) {
        holder.setTextById(R.id.item_news_info, item.getDesc());
    }
}
