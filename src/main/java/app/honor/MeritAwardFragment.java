package app.honor;

import app.newslist.PictureListFragment;
import com.ncnews.gfjy.R;

/**
 * 立功受奖: the awarded as a three-column grid of pictures with names.
 */
public class MeritAwardFragment extends PictureListFragment {

    public MeritAwardFragment() {
        super(R.layout.item_honor_classic, R.id.item_news_img, 3);
    }

    public static MeritAwardFragment newInstance(String typeId, String tag) {
        return withArguments(new MeritAwardFragment(), typeId, tag);
    }
}
