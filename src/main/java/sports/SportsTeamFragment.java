package sports;

import app.newslist.PictureListFragment;
import com.ncnews.gfjy.R;

/**
 * 体育队伍: the column's teams as a two-column grid of pictures with their names.
 */
public class SportsTeamFragment extends PictureListFragment {

    public SportsTeamFragment() {
        super(R.layout.item_defence_up_down, R.id.item_news_pic, 2);
    }

    public static SportsTeamFragment newInstance(String typeId, String tag) {
        return withArguments(new SportsTeamFragment(), typeId, tag);
    }
}
