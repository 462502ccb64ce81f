/*
 * Callbacks NewsPresenter drives: the news list, its load error, server error codes and the submit
 * success signal.
 */
package app.mvp;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

import mvp.BaseView;

public interface NewsView extends BaseView {

    void showNews(List<NewsListNewBean> newsBeans);

    void showNewsError(String msg);

    void onErrorCode(int errorCode);

    void onSubscribeSuccess();
}
