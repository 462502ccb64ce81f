/*
 * Attaches a SimpleView with a new SimpleModel and adds no requests.
 */
package app.mvp;

import mvp.BasePresenter;

public class SimplePresenter extends BasePresenter<SimpleView, SimpleModel> {

    public SimplePresenter(SimpleView view) {
        super.attach(view, new SimpleModel());
    }
}
