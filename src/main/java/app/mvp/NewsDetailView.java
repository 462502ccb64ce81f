/*
 * Receives the fetched NewsDetailBean from NewsDetailPresenter.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;

public interface NewsDetailView extends BaseView {
    void showNewsDetail(NewsDetailBean bean);
}
