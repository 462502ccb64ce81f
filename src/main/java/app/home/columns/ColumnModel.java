package app.home.columns;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;
import params.ParamUtils;

/**
 * Columns (?action=type: child = parent column, or id = one column) and a column's news page
 * (GET on the base path: tpp, loadnum, type, tag, style).
 */
public class ColumnModel extends BaseModel {

    public void fetchColumns(Map<String, String> params, ApiObserver<List<ColumnBean>> observer) {
        ApiClient.getInstance().service.getColumns(params)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void fetchNews(Map<String, ?> params, ApiObserver<List<NewsListNewBean>> observer) {
        ApiClient.getInstance().service.getNewsPage(ParamUtils.toStrings(params))
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
