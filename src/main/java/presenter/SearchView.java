/*
 * Callbacks that SearchPresenter calls with each request's result. Hot and history keywords both
 * arrive as HotSearchBean, and handleErrorCode receives the server codes of all four requests.
 */
package presenter;

import com.torvelio.hongmen.ui.home.bean.HotSearchBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

import mvp.BaseView;

/**
 * 搜索视图：热门搜索、搜索记录、搜索结果
 */
public interface SearchView extends BaseView {

    void onHotKeywords(HotSearchBean keywords);

    void onHistoryKeywords(HotSearchBean keywords);

    void onHistoryCleared();

    void onSearchResults(List<NewsListNewBean> items);

    void onSearchError(String errorMessage);

    void handleErrorCode(int errorCode);
}
