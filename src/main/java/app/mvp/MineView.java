package app.mvp;

import base.BaseView;

/**
 * View with no callbacks beyond BaseView, used by MinePresenter.
 */
public interface MineView extends BaseView {
}
