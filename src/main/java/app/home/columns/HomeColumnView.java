package app.home.columns;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;

import java.util.List;

import mvp.BaseView;

/**
 * Column tabs of a home-style page (columns under one parent). A failed request goes to showError.
 */
public interface HomeColumnView extends BaseView {

    void showColumns(List<ColumnBean> columns);
}
