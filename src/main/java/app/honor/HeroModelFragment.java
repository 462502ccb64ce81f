package app.honor;

import app.newslist.PictureListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

/**
 * 英雄模范: one row per hero or model with portrait, name and a short account of the deeds.
 */
public class HeroModelFragment extends PictureListFragment {

    public HeroModelFragment() {
        super(R.layout.item_news_defence_edu_group, R.id.item_news_pic, 0);
    }

    public static HeroModelFragment newInstance(String typeId, String tag) {
        return withArguments(new HeroModelFragment(), typeId, tag);
    }

    @Override
    protected void bindInfo(CommonViewHolder holder, NewsListNewBean item) {
        holder.setTextById(R.id.item_news_info, item.getDesc());
    }
}
