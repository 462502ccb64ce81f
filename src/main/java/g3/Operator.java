package g3;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter of NchMainFragment; the hub itself sends no request (its tabs do).
 */
public class Operator extends BasePresenter<NchMainView, BaseModel> {

    public Operator(NchMainView view) {
        attach(view, null);
    }
}
