package effectmvp;

import mvp.BaseView;

/**
 * View of EffectFragment.
 */
public interface EffectView extends BaseView {

    void showError(String msg);
}
