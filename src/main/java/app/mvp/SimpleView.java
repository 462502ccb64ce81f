/*
 * View contract for SimplePresenter, adding nothing to BaseView.
 */
package app.mvp;

import mvp.BaseView;

public interface SimpleView extends BaseView {
}
