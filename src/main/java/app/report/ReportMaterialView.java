package app.report;

import com.torvelio.hongmen.ui.report.bean.MaterialDescRecordBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialDesc;

import java.util.List;

import mvp.BaseView;

/**
 * Callbacks for ReportMaterialPresenter. Error codes arrive unchanged from the upload observer's
 * onErrorCode.
 */
public interface ReportMaterialView extends BaseView {

    void showMaterialDescRecords(List<MaterialDescRecordBean> records);

    void showMaterialDesc(ReportMaterialDesc reportMaterialDesc);

    /**
     * 文件上传成功
     */
    void onUploadSuccess();

    /**
     * 显示材料错误信息
     *
     * @param message 错误信息
     */
    void showMaterialError(String message);

    /**
     * 操作进度
     *
     * @param progress 进度
     */
    void showMaterialProgress(int progress);

}
