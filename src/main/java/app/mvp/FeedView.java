package app.mvp;

import base.BaseView;

/**
 * View with no callbacks beyond BaseView, used by FeedPresenter.
 */
public interface FeedView extends BaseView {
}
