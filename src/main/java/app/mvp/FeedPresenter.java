/*
 * Presenter that only attaches the given FeedView to a new FeedModel.
 */
package app.mvp;

import mvp.BasePresenter;

public class FeedPresenter extends BasePresenter<FeedView, FeedModel> {

    public FeedPresenter(FeedView view) {
        attach(view, new FeedModel());
    }
}
