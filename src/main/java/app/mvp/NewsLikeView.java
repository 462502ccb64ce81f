/*
 * Receives like results, vote success, report-material lists, load-error text and numeric error
 * codes from NewsLikePresenter.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.util.List;

public interface NewsLikeView extends BaseView {
    void showReportMaterials(List<ReportMaterialBean> list);

    void showLoadError(String msg);

    void showNewsLike(NewsLikeBean bean);

    void showVoteSuccess();

    void showErrorCode(int code);
}
