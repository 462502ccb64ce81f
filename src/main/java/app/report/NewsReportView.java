package app.report;

import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.util.List;

import mvp.BaseView;

public interface NewsReportView extends BaseView {

    /**
     * 显示新闻数据
     *
     * @param list 新闻数据
     */
    void showNewsLike(NewsLikeBean list);

    /**
     * Receives the error code of the like request (onErrorCode).
     */
    void showNewsLikeProgress(int progress);

    /**
     * 显示报道材料列表
     *
     * @param list 材料数据列表
     */
    void showReportMaterials(List<ReportMaterialBean> list);
    /**
     * Called only by loadReportMaterialsForPage. That load reports its failures through
     * showNewsError.
     */
    void showReportMaterialsPage(List<ReportMaterialBean> list);

    /**
     * 显示报道材料错误信息
     *
     * @param message 错误信息
     */
    void showReportError(String message);

    /**
     * 显示分页报道材料错误信息
     *
     * @param message 错误信息
     */
    void showNewsError(String message);
}
