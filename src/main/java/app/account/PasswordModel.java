/*
 * Model for the password-reset steps; arguments are ignored, and the observer's onSuccess runs
 * with null data before each method returns.
 */
package app.account;

import mvp.BaseModel;
import net.ApiObserver;

public class PasswordModel extends BaseModel {
    public void sendCode(String mobile, ApiObserver<Object> observer) {
        // 不发请求，直接回调成功
        observer.onSuccess(null);
    }

    public void resetPassword(String mobile, String code, String newPassword, ApiObserver<Object> observer) {
        // 不发请求，直接回调成功
        observer.onSuccess(null);
    }
}
