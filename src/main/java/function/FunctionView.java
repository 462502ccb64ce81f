package function;

import mvp.BaseView;

/**
 * View of FunctionFragment.
 */
public interface FunctionView extends BaseView {

    void showError(String err);
}
