package app.home.columns;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import net.ApiObserver;
import rx.Cancelable;

/**
 * Loads the column tabs under one parent column.
 */
public class HomeColumnPresenter extends BasePresenter<HomeColumnView, ColumnModel> {

    public HomeColumnPresenter(HomeColumnView view) {
        attach(view, new ColumnModel());
    }

    public void fetchColumns(Map<String, String> params) {
        if (isAttached()) {
            mModel.fetchColumns(params, new ApiObserver<List<ColumnBean>>() {
                @Override
                public void onStart(Cancelable request) {
                    addRequest(request);
                }

                @Override
                public void onSuccess(List<ColumnBean> columns) {
                    if (isAttached()) mView.showColumns(columns);
                }

                @Override
                public void onFailure(String msg) {
                    showError(msg);
                }
            });
        }
    }
}
