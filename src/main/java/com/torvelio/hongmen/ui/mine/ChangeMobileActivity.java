/*
 * Lets the user replace the account's bound mobile number in two steps: request an SMS code, then
 * submit the number with that code. The get-code tap validates the number and calls
 * requestMineStatus. showMineStatus forwards the returned value with the stored number to
 * requestMineUpdate, and showUpdateResult then starts the resend countdown. The confirm tap
 * validates both fields and calls requestMineInfo. onSuccess writes the new number into the saved
 * user info and closes the screens. The mobile field carries the number between each tap and these
 * later callbacks.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.mvp.MinePresenter2;
import app.mvp.MineView2;

import app.common.SmsCodeCounter;
import app.common.UserSession;

import model.MobileUpdateEvent;

import app.validation.PhoneValidator;

import bus.EventBusUtils;

import annotation.LayoutId;

import manager.AppManager;

import util.StringUtils;

import java.util.HashMap;

@LayoutId(R.layout.act_change_mobile)
public class ChangeMobileActivity extends BaseActivity<MinePresenter2> implements MineView2 {

    @BindView(R.id.act_change_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.act_change_mobile_auth_code_et)
    EditText mAuthCodeEt;
    @BindView(R.id.act_change_mobile_get_code_tv)
    TextView mGetCodeTv;
    /**
     * Set on each get-code or confirm tap and read by the later callbacks, so they use the number
     * as it was at the last tap, not the current field text.
     */
    String mobile;
    String authCode;
    /**
     * Created in initView, which must run before showUpdateResult calls startCountdown on it.
     */
    private SmsCodeCounter codeTimer;

    /**
     * Checks run in order and stop at the first failure with a toast, so nothing is sent. For
     * example, an empty number with a filled code shows only the empty-number message.
     */
    private void submitMobileChange() {
        mobile = mMobileEt.getText().toString().trim();
        authCode = mAuthCodeEt.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else if (PhoneValidator.isInvalidPhone(mobile)) {
            showToast("手机号格式错误");
        } else if (StringUtils.isEmpty(authCode)) {
            showToast("验证码不能为空");
        } else {
            // Sends the session's user id and token with the new number and the typed SMS code.
            HashMap<String, String> params = new HashMap<>();
            params.put("wid", UserSession.getUserId());
            params.put("token", UserSession.getToken());
            params.put("mobile", mobile);
            params.put("smsseccode", authCode);
            getPresenter().requestMineInfo(params);
        }
    }


    /**
     * The formhash is sent on with the mobile value last read by submitMobileChange or
     * requestAuthCode.
     */
    @Override
    public void showMineStatus(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("formhash", msg);
        params.put("mobile", mobile);
        getPresenter().requestMineUpdate(params);
    }

    @Override
    public void onSuccess() {
        showSuccessToast("绑定成功");
        // Updates the cached user info rather than reloading it, then saves it and re-marks the
        // session as logged in so other screens read the new number.
        UserInfoBean userInfo = UserSession.getUserInfo();
        userInfo.setMobile(mobile);
        UserSession.saveUserInfo(userInfo);
        UserSession.login();
        EventBusUtils.post(new MobileUpdateEvent());
        // Closes the personal info screen through AppManager as well as this one, and the posted
        // MobileUpdateEvent lets subscribers refresh.
        AppManager.getInstance().finishActivity(PersonalInfoActivity.class);
        super.finish();
    }


    @Override
    public void initView() {
        setTitleBarText("更换新手机号");
        // The counter drives the get-code TextView, which this activity also uses as the button
        // that requests a code.
        codeTimer = new SmsCodeCounter(mGetCodeTv);
    }

    @Override
    public void showErrorCode(int errorcode) {
        // Only 403 is handled: it clears the session and opens login without finishing this
        // screen, and any other code is ignored here.
        if (errorcode == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void showUpdateResult(JsonObject resultObj) {
        showToast("获取验证码成功");
        // The countdown starts only when the server answers, not when the button is tapped.
        codeTimer.startCountdown();
    }


    @Override
    public void refreshData() {
    }


    @Override
    public MinePresenter2 createPresenter() {
        return new MinePresenter2(this);
    }

    @OnClick({R.id.act_change_mobile_get_code_tv, R.id.act_change_mobile_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_change_mobile_get_code_tv:
                requestAuthCode();
                break;
            case R.id.act_change_mobile_sure_tv:
                submitMobileChange();
                break;
            default:
                break;
        }
    }

    /**
     * Validates only the number, with the same two checks as the confirm path, and leaves the code
     * field alone.
     */
    public void requestAuthCode() {

        mobile = mMobileEt.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else if (PhoneValidator.isInvalidPhone(mobile)) {
            showToast("手机号格式错误");
        } else {
            // No parameters are passed, so the number waits in mobile until showMineStatus sends
            // it on.
            getPresenter().requestMineStatus();
        }
    }
}
