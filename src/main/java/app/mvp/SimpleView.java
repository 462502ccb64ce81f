package app.mvp;

import app.base.BaseView;

/**
 * Marker view that adds nothing to BaseView.
 */
public interface SimpleView extends BaseView {
}
