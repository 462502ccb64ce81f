package contract;

import mvp.BaseView;

/**
 * View of PlatformFragment: a message for the user.
 */
public interface PlatformView extends BaseView {

    void showMessage3(String msg);
}
