package effectmvp;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter of EffectFragment, whose list is fixed: it requests nothing and only holds the view.
 */
public class EffectPresenter extends BasePresenter<EffectView, BaseModel> {

    public EffectPresenter(EffectView view) {
        attach(view, null);
    }
}
