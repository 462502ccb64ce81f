/*
 * Marker view type for MinePresenter, adding nothing to BaseView.
 */
package app.mvp;

import mvp.BaseView;

public interface MineView extends BaseView {
}
