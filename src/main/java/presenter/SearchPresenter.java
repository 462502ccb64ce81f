/*
 * Runs four search requests on ApiService on RxSchedulers' threads, and only while a view is
 * attached. Each success goes to its own SearchView callback, server codes go to handleErrorCode,
 * and error messages go to showMessage. searchNews differs: it shows loading first and hides it
 * before calling onSearchResults, or onSearchError on a message error.
 */
package presenter;

import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.RxSchedulers;
import params.ParamUtils;

/**
 * 搜索：热门搜索(getHotSearch)、我的搜索记录(getMySearch)、清除记录(deleteSearchHistory)、搜索(searchNews)
 */
public class SearchPresenter extends BasePresenter<SearchView, BaseModel> {

    public SearchPresenter(SearchView v) {
        // No model is attached; each request goes straight to ApiService.
        super.attach(v, null);
    }

    private ApiService service() {
        return ApiClient.getInstance().service;
    }

    /**
     * 热门搜索
     */
    public void loadInitialData() {
        if (isAttached()) {
            service().getHotSearch().compose(RxSchedulers.applySchedulers())
                    .subscribe(observer(mView::onHotKeywords, mView::handleErrorCode, this::showMessage));
        }
    }

    /**
     * 我的搜索记录
     */
    public void loadHotKeywords(Map<String, String> map) {
        if (isAttached()) {
            service().getMySearch(map).compose(RxSchedulers.applySchedulers())
                    .subscribe(observer(mView::onHistoryKeywords, mView::handleErrorCode, this::showMessage));
        }
    }

    /**
     * 清除搜索记录
     */
    public void deleteHistory(Map<String, String> map) {
        if (isAttached()) {
            service().deleteSearchHistory(map).compose(RxSchedulers.applySchedulers())
                    .subscribe(observer(json -> mView.onHistoryCleared(), mView::handleErrorCode, this::showMessage));
        }
    }

    /**
     * 搜索新闻
     */
    public void searchNews(Map<String, Object> params) {
        if (isAttached()) {
            showLoading();
            // The values are converted with ParamUtils.toStrings because the service takes
            // Map<String, String>; a null value becomes "null".
            service().searchNews(ParamUtils.toStrings(params)).compose(RxSchedulers.applySchedulers())
                    .subscribe(observer(items -> {
                        hideLoading();
                        mView.onSearchResults(items);
                    }, mView::handleErrorCode, msg -> {
                        hideLoading();
                        mView.onSearchError(msg);
                    }));
        }
    }
}
