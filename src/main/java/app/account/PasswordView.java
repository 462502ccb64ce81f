/*
 * Callbacks PasswordPresenter fires when sending a code or resetting the password succeeds.
 */
package app.account;

import mvp.BaseView;

public interface PasswordView extends BaseView {
    void onSendSuccess();

    void onResetSuccess();
}
