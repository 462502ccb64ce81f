/*
 * Column fragment that reuses PictureListFragment's list. It passes the left-right row layout, the
 * id of the picture view inside it and 0 to the base constructor, and fills each row's info line
 * from getInfo(). newInstance attaches typeId and tag through withArguments.
 */
package sports;

import app.newslist.PictureListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

/**
 * 体育教育: rows of picture, title and source line, like the other education columns.
 */
public class SportsEducationFragment extends PictureListFragment {

    public SportsEducationFragment() {
        super(R.layout.item_defence_left_right, R.id.item_news_pic, 0);
    }

    public static SportsEducationFragment newInstance(String typeId, String tag) {
        return withArguments(new SportsEducationFragment(), typeId, tag);
    }

    @Override
    protected void bindInfo(CommonViewHolder holder, NewsListNewBean item) {
        holder.setTextById(R.id.item_news_info, item.getInfo());
    }
}
