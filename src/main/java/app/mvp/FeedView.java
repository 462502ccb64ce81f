/*
 * Marker view type for FeedPresenter, adding nothing to BaseView.
 */
package app.mvp;

import mvp.BaseView;

public interface FeedView extends BaseView {
}
