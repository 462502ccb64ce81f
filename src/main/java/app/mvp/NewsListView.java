/*
 * Callbacks NewsListPresenter uses: the loaded NewsListNewBean list and server error codes.
 */
package app.mvp;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

import mvp.BaseView;

public interface NewsListView extends BaseView {

    void showNewsList(List<NewsListNewBean> bean);

    void onErrorCode(int errorCode);
}
