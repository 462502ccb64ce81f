/*
 * Presenter that asks the column model for columns and passes them to its view.
 */
package app.home.columns;

import java.util.Map;

import mvp.BasePresenter;

/**
 * Loads the column tabs under one parent column.
 */
public class HomeColumnPresenter extends BasePresenter<HomeColumnView, ColumnModel> {

    public HomeColumnPresenter(HomeColumnView view) {
        attach(view, new ColumnModel());
    }

    /**
     * Does nothing while no view is attached. Failures go to the presenter's own showError.
     */
    public void fetchColumns(Map<String, String> params) {
        if (isAttached()) {
            mModel.fetchColumns(params, observer(mView::showColumns, this::showError));
        }
    }
}
