/*
 * Empty BaseModel that AuthPresenter pairs with an AuthView; it adds no requests.
 */
package app.account;

import mvp.BaseModel;

public class AuthModel extends BaseModel {
}
