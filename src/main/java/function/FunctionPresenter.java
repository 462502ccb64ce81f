package function;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter of FunctionFragment, whose list is fixed: it requests nothing and only holds the view.
 */
public class FunctionPresenter extends BasePresenter<FunctionView, BaseModel> {

    public FunctionPresenter(FunctionView view) {
        attach(view, null);
    }
}
