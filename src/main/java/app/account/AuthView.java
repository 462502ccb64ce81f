/*
 * View contract for the auth screen, adding nothing to BaseView.
 */
package app.account;

import mvp.BaseView;

public interface AuthView extends BaseView {
}
