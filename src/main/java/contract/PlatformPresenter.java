package contract;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter of PlatformFragment, whose list is fixed: it requests nothing and only holds the view.
 */
public class PlatformPresenter extends BasePresenter<PlatformView, BaseModel> {

    public PlatformPresenter(PlatformView view) {
        attach(view, null);
    }
}
