package app.home.columns;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;

import java.util.List;

import mvp.BaseView;

/**
 * Column tabs of a home-style page (columns under one parent). A failed request goes to showError,
 * which screens that name their error hook showError2 receive through the default.
 */
public interface HomeColumnView extends BaseView {

    void showColumns(List<ColumnBean> columns);

    @Override
    default void showError(String message) {
        showError2(message);
    }

    default void showError2(String message) {
    }
}
