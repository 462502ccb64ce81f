/*
 * Receives the three MineModel2 results and numeric error codes from MinePresenter2.
 */
package app.mvp;

import mvp.BaseView;
import com.google.gson.JsonObject;

public interface MineView2 extends BaseView {
    void showMineStatus(String status);

    void showErrorCode(int code);

    void showUpdateResult(JsonObject bean);

    void onSuccess();
}
