package app.mvp;

import base.BaseView;

/**
 * View with no callbacks beyond BaseView, used by ListPresenter.
 */
public interface ListView2 extends BaseView {
}
