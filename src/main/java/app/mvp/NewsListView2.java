/*
 * Receives news lists, action success, error text and numeric error codes from NewsListPresenter2.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

public interface NewsListView2 extends BaseView {
    void showNewsList(List<NewsListNewBean> list);

    void showErrorMessage(String err);

    void showActionSuccess();

    void showErrorCode(int code);
}
