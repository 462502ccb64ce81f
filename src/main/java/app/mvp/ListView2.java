/*
 * Marker view type for ListPresenter, adding nothing to BaseView.
 */
package app.mvp;

import mvp.BaseView;

public interface ListView2 extends BaseView {
}
