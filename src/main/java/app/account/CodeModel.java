/*
 * Model for the verification-code steps; every argument is ignored, and the observer's onSuccess
 * runs on the caller's thread with null data before the method returns.
 */
package app.account;

import mvp.BaseModel;
import net.ApiObserver;

public class CodeModel extends BaseModel {
    public void sendCode(String mobile, ApiObserver<Object> observer) {
        // 不发请求，直接回调成功
        observer.onSuccess(null);
    }

    public void verifyCode(String mobile, String code, String codeType, ApiObserver<Object> observer) {
        // 不发请求，直接回调成功
        observer.onSuccess(null);
    }
}
