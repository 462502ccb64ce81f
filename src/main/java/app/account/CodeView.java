/*
 * Callbacks CodePresenter fires after sending and verifying a code succeed.
 */
package app.account;

import mvp.BaseView;

public interface CodeView extends BaseView {
    void onSendSuccess();

    void onVerifySuccess();
}
