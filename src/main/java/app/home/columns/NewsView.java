package app.home.columns;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

import mvp.BaseView;

/**
 * A column's news list (and, for pages with their own label row, its columns). A failed request
 * goes to onError, which by default passes the message on to showError.
 */
public interface NewsView extends BaseView {

    void showNews(List<NewsListNewBean> news);

    void showColumns(List<ColumnBean> columns);

    default void onError(String message) {
        showError(message);
    }

    default void showMessage4(String message) {
    }
}
