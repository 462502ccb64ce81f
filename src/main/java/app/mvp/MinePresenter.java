/*
 * Presenter that only attaches the given MineView to a new MineModel.
 */
package app.mvp;

import mvp.BasePresenter;

public class MinePresenter extends BasePresenter<MineView, MineModel> {

    public MinePresenter(MineView view) {
        attach(view, new MineModel());
    }
}
