package presenter;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.HotSearchBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.ApiObserver;
import net.RxSchedulers;
import params.ParamUtils;
import rx.Cancelable;

/**
 * 搜索：热门搜索(getHotSearch)、我的搜索记录(getMySearch)、清除记录(deleteSearchHistory)、搜索(searchNews)
 */
public class SearchPresenter extends BasePresenter<SearchView, BaseModel> {

    public SearchPresenter(SearchView v) {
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
            service().getHotSearch().compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HotSearchBean>() {
                @Override
                public void onSuccess(HotSearchBean bean) {
                    mView.onHotKeywords(bean);
                }
            });
        }
    }

    /**
     * 我的搜索记录
     */
    public void loadHotKeywords(Map<String, String> map) {
        if (isAttached()) {
            service().getMySearch(map).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HotSearchBean>() {
                @Override
                public void onSuccess(HotSearchBean bean) {
                    mView.onHistoryKeywords(bean);
                }
            });
        }
    }

    /**
     * 清除搜索记录
     */
    public void deleteHistory(Map<String, String> map) {
        if (isAttached()) {
            service().deleteSearchHistory(map).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    mView.onHistoryCleared();
                }
            });
        }
    }

    /**
     * 搜索新闻
     */
    public void searchNews(Map<String, Object> params) {
        if (isAttached()) {
            service().searchNews(ParamUtils.toStrings(params)).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<List<NewsListNewBean>>() {
                @Override
                public void onStart(Cancelable handle) {
                    super.onStart(handle);
                    showLoading();
                }

                @Override
                public void onSuccess(List<NewsListNewBean> items) {
                    hideLoading();
                    mView.onSearchResults(items);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    mView.onSearchError(msg);
                }
            });
        }
    }

    /** Registers the request; 403 and the like go to handleErrorCode, messages to showMessage. */
    private abstract class Observer<T> extends ApiObserver<T> {
        @Override
        public void onStart(Cancelable handle) {
            addRequest(handle);
        }

        @Override
        public void onErrorCode(int code) {
            if (isAttached()) mView.handleErrorCode(code);
        }

        @Override
        public void onFailure(String msg) {
            showMessage(msg);
        }
    }
}
