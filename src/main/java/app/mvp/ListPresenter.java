/*
 * Presenter that only attaches the given ListView2 to a new ListModel.
 */
package app.mvp;

import mvp.BasePresenter;

public class ListPresenter extends BasePresenter<ListView2, ListModel> {

    public ListPresenter(ListView2 view) {
        attach(view, new ListModel());
    }
}
