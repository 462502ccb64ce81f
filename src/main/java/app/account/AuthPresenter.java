/*
 * Presenter that only binds an AuthView to a fresh AuthModel and defines no requests.
 */
package app.account;

import mvp.BasePresenter;

public class AuthPresenter extends BasePresenter<AuthView, AuthModel> {
    public AuthPresenter(AuthView view) {
        attachView(view, new AuthModel());
    }
}
