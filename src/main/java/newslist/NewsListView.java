package newslist;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

import mvp.BaseView;

/**
 * View of ui.home.NewsListFragment: a page of the column's news, and the answer to a video play
 * record.
 */
public interface NewsListView extends BaseView {

    void onNewsListLoaded(List<NewsListNewBean> news);

    void onLoadFailed(String message);

    void onRequestSuccess();

    void onRequestFailed(String message);
}
