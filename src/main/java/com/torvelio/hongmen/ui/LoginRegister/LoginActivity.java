/*
 * Login screen for SMS-code login, plus third-party authorization through UMShareAPI for WeChat
 * and QQ. Clicks validate the phone and code and call the LoginPresenter. Its callbacks
 * onLoginSuccess, onWxLogin and onBindSuccess store wid and token through Operator, and all of
 * them converge on loginWithToken. That call's result, onUserInfo, saves the user in UserSession
 * and finishes the activity. The flags wechatLogin and wechatAuthorized decide whether a completed
 * authorization logs in directly or binds to the account just signed into. A Handler-posted
 * runnable counts down the get-code button after a code is requested, and onDestroy cancels it.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.LoginPresenter;
import app.account.LoginView;
import app.common.PackageUtil;
import app.common.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.LoginRegister.mvp.LoginBeanWXBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.wxapi.AuthInfoBean;
import com.ncnews.gfjy.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yang.base.base.BaseActivity;

import log.LogUtils;
import prefs.Operator;
import annotation.LayoutId;
import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

@LayoutId(R.layout.activity_login)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;//密码框
    @BindView(R.id.et_code)
    EditText mEtCode;//验证码
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;//获取验证码
    @BindView(R.id.cb_read)
    TextView mTvAgreement;//协议
    @BindView(R.id.tv_login)
    TextView mTvLogin;//登录按钮

    @BindView(R.id.tv_wechat_login)
    TextView mTvWechatLogin;  //微信登录
    @BindView(R.id.tv_qq_login)
    TextView mTvQqLogin;      //QQ登录

    @BindView(R.id.ll_go_other)
    LinearLayout mLlGoOther;  //忘记密码，去注册
    @BindView(R.id.tv_forget)
    TextView mTvForget;           //忘记密码
    @BindView(R.id.tv_go_register)
    TextView mTvGoRegister;           //去注册
    @BindView(R.id.rl_login_by_pwd)
    TextView mTvLoginByPwd;    //密码登录
    @BindView(R.id.line_login_by_pwd)
    View mLineLoginByPwd;     //密码登录下的线
    @BindView(R.id.line_pwd)
    View mLinePwd;            //密码框下的线
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;   //验证码登录布局
    @BindView(R.id.line_code)
    View mLineCode;           //验证码登录线
    @BindView(R.id.line_login_by_code)
    View mLineLoginByCode;    //验证码登录按钮下的线
    @BindView(R.id.rl_login_by_code)
    TextView mTvLoginByCode;   //验证码登录按钮
    @BindView(R.id.tv_policy)
    TextView mTvPolicy;    //同意《隐私政策》
    /**
     * Obtained in initView. authorizeThirdParty depends on it being set.
     */
    private UMShareAPI shareApi;
    /**
     * Filled only in the authorization listener's onComplete. bindWechatInfo reads it, so binding
     * must not run before an authorization has completed.
     */
    private AuthInfoBean authInfo;            //各渠道登录之后的信息
    private String loginType;
    /**
     * Seconds remaining on the get-code button. Both startCountDown and resetCountDown set it back
     * to 60.
     */
    private int countdownSeconds = 60;        //倒计时时间
    private Handler handler = new Handler();
    /**
     * Each tick shows the remaining seconds, decrements the count and reposts itself 1000 ms
     * later. Starting from 60, the button shows "剩余60s" through "剩余1s" over 60 ticks, and the tick
     * after that finds 0 and calls resetCountDown.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            if (countdownSeconds <= 0) {
                resetCountDown();
            } else {
                mTvGetCode.setText("剩余" + countdownSeconds + "s");
                countdownSeconds--;
                try {
                    if (LoginActivity.this.handler != null) {
                        LoginActivity.this.handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage());
                }

            }

        }
    };

    /**
     * switchLoginMode sets this together with the visibility of the password input and the code
     * input.
     */
    private boolean pwdMode = false;     //登录方式   true -> 用户名密码登录      false -> 验证码登录
    /**
     * Set to true by any completed authorization, QQ included. onLoginSuccess checks it before
     * binding.
     */
    private boolean wechatAuthorized = false;
    /**
     * Set only by the WeChat button and never cleared afterwards. Once the button has been tapped,
     * both onComplete and onLoginSuccess take their WeChat branches.
     */
    private boolean wechatLogin = false;
    private boolean tokenReceived = false;
    /**
     * Holds the trimmed phone input from the last get-code or login click. sendSmsCode reads it,
     * so it must be set and validated before that call.
     */
    String phone;

    /**
     * Callers store wid and token through Operator just before calling this. It sends
     * UserSession's wid and token to fetchUserInfo, and the answer arrives in onUserInfo.
     */
    private void loginWithToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wid", UserSession.getWid());
        params.put("token", UserSession.getToken());
        getPresenter().fetchUserInfo(params);
    }

    /**
     * Sends the current session credentials plus the authorized profile fields to bindAccount, and
     * onBindSuccess then continues to loginWithToken. authInfo must already be filled by
     * onComplete.
     */
    private void bindWechatInfo() {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("wid", UserSession.getWid());
        params2.put("token", UserSession.getToken());
        params2.put("unionid", authInfo.getUnionid());
        params2.put("appopenid", authInfo.getAppOpenid());
        params2.put("nickname", authInfo.getNickname());
        params2.put("headimgurl", authInfo.getHeadImgUrl());
        params2.put("sex", authInfo.getSex());
        params2.put("city", authInfo.getCity());
        params2.put("province", authInfo.getProvince());
        params2.put("country", authInfo.getCountry());
        getPresenter().bindAccount(params2);
    }

    /**
     * The parameter shadows the field, so the assignment uses this. Password mode shows the
     * password input and the forgot/register links and hides the code row; code mode does the
     * reverse. Tab underlines use INVISIBLE so they keep their space, while inputs use GONE so
     * they collapse.
     */
    private void switchLoginMode(boolean pwdMode) {
        this.pwdMode = pwdMode;
        if (pwdMode) {
            mTvLoginByPwd.setTextColor(app.getResources().getColor(R.color.theme_color));
            mTvLoginByCode.setTextColor(app.getResources().getColor(R.color.light_black));
            mLineLoginByPwd.setVisibility(View.VISIBLE);
            mLineLoginByCode.setVisibility(View.INVISIBLE);

            mEtPwd.setVisibility(View.VISIBLE);
            mLinePwd.setVisibility(View.VISIBLE);
            mRlCode.setVisibility(View.GONE);
            mLineCode.setVisibility(View.GONE);
            mLlGoOther.setVisibility(View.VISIBLE);

        } else {
            mTvLoginByPwd.setTextColor(app.getResources().getColor(R.color.light_black));
            mTvLoginByCode.setTextColor(app.getResources().getColor(R.color.theme_color));
            mLineLoginByPwd.setVisibility(View.INVISIBLE);
            mLineLoginByCode.setVisibility(View.VISIBLE);

            mEtPwd.setVisibility(View.GONE);
            mLinePwd.setVisibility(View.GONE);
            mRlCode.setVisibility(View.VISIBLE);
            mLineCode.setVisibility(View.VISIBLE);
            mLlGoOther.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a message when the client is missing. Callers start authorization only when this
     * returns true.
     */
    private boolean checkQqInstalled() {
        boolean installed = PackageUtil.isQqInstalled(app);
        if (!installed) {
            showMessageRes(R.string.none_qq_client);
        }
        return installed;
    }

    private boolean checkWechatInstalled() {
        boolean installed = PackageUtil.isWechatInstalled(app);
        if (!installed) {
            showMessageRes(R.string.none_wechat_client);
        }
        return installed;
    }

    /**
     * Returns early if the activity is finishing, so no timer starts on a closing screen. Pending
     * ticks are removed before posting, so a second request restarts the single loop instead of
     * running two loops that would each decrement once per second.
     */
    private void startCountDown() {

        // Check Activity Status
        if (isFinishing()) {
            return;
        }
        // Reset count down
        countdownSeconds = 60;
        // Disable button
        mTvGetCode.setEnabled(false);


        try {
            if (handler != null && countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
            }
            handler.post(countdownRunnable);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Called by the runnable when the count reaches zero and by onDestroy. It restores the button
     * and removes any pending tick, so no tick runs after the screen is gone.
     */
    private void resetCountDown() {
        // Reset Count Down
        countdownSeconds = 60;
        // Enable Button
        mTvGetCode.setEnabled(true);
        // Reset Text
        mTvGetCode.setText("获取动态验证码");
        // Stop Count Down

        try {
            if (handler != null && countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
            }
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Requests the user's profile from the given platform. On completion it first removes the
     * stored authorization for that platform, then fills authInfo and branches on wechatLogin.
     */
    private void authorizeThirdParty(SHARE_MEDIA media) {

        shareApi.getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("xxxx", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                shareApi.deleteOauth(LoginActivity.this, platform, null);
                wechatAuthorized = true;
                // Initialize Auth Info Bean
                authInfo = new AuthInfoBean(data);
                // Check Third Party Login
                if (wechatLogin) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("unionid", authInfo.getUnionid());
                    params.put("appopenid", authInfo.getAppOpenid());
                    params.put("nickname", authInfo.getNickname());
                    params.put("headimgurl", authInfo.getHeadImgUrl());
                    params.put("sex", authInfo.getSex());
                    params.put("city", authInfo.getCity());
                    params.put("province", authInfo.getProvince());
                    params.put("country", authInfo.getCountry());
                    getPresenter().wxLogin(params);
                } else {
                    bindWechatInfo();
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {
                // Error and cancel leave every flag unchanged, so tapping the button again retries
                // the whole authorization.
                showMessage("微信授权失败,请点击下方微信触发授权");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showMessage("微信授权取消,请点击下方微信触发授权");
            }
        });
    }

    //获取注册的验证码
    public void sendSmsCode() {

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);

        getPresenter().register(params);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public void initView() {
        setTitleText("登录");
        shareApi = UMShareAPI.get(app);
        // Html.fromHtml renders the font tags, so "同意" appears grey and the bracketed title red
        // inside a single TextView.
        mTvAgreement.setText(Html.fromHtml("<font color='#666666'>" + "同意" + "</font>" + "<font color='#FF0000'>" + "《用户协议》" + "</font>"));
        mTvPolicy.setText(Html.fromHtml("<font color='#666666'>" + "同意" + "</font>" + "<font color='#FF0000'>" + "《隐私政策》" + "</font>"));
    }

    /**
     * Stores the credentials returned by WeChat login, then fetches the user's info with them.
     */
    @Override
    public void onWxLogin(LoginBeanWXBean data) {
        // Save Wid & Token
        Operator.put("wid", data.getWid());
        Operator.put("token", data.getToken());
        loginWithToken();
    }

    /**
     * Routing by wechatLogin and the returned unionid: if both are set, loginWithToken follows.
     * With wechatLogin and no unionid, the profile is bound if already authorized; otherwise the
     * user is asked to tap again. With plain SMS login and no unionid, WeChat authorization
     * starts, and its onComplete binds because wechatLogin is false. With a unionid present,
     * loginWithToken follows.
     */
    @Override
    public void onLoginSuccess(LoginBean data) {
        // Save Token & Wid
        Operator.put("token", data.getToken());
        Operator.put("wid", data.getWid());

        tokenReceived = true;

        if (wechatLogin) {
            // No WeChat account bound yet
            if (StringUtils.isEmpty(data.getUnionid())) {
                // Check Wechat Authorize
                if (wechatAuthorized) {
                    bindWechatInfo();
                } else {
                    showMessage("请再次点击下方微信,授权成功后按提示登录~");
                }
            } else {
                loginWithToken();
            }
        } else {
            if (StringUtils.isEmpty(data.getUnionid())) {
                loginType = "wx";
                if (checkWechatInstalled()) {
                    authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                }
            } else {
                loginWithToken();
            }
        }
    }


    @Override
    public void onRegisterSuccess(JsonObject registerBean) {

        showMessage("获取验证码成功");

        /*开启获取验证码时间倒计时*/
        startCountDown();
    }

    /**
     * Every successful path ends here. The user data is saved before UserSession.login, and then
     * the screen closes.
     */
    @Override
    public void onUserInfo(UserInfoBean data) {
        // Login Success
        showSuccess("登录成功");
        // Save User Data
        UserSession.saveUserInfo(data);
        // Login
        UserSession.login();
        // Dismiss Page
        super.finish();
    }


    @Override
    public void onBindSuccess() {
        loginWithToken();
    }

    /**
     * Only code 402 is handled here; it clears the code field so a new code must be typed. Other
     * codes produce no visible change from this method.
     */
    @Override
    public void showError(int code, String message) {
        if (code == 402) {
            mEtCode.setText("");
        }
    }

    @Override
    public void showToast(String var) {
        showMessage(var);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick before the activity is torn down.
        resetCountDown();
        super.onDestroy();
    }

    @OnClick({R.id.rl_login_by_pwd,
            R.id.rl_login_by_code,
            R.id.tv_go_register,
            R.id.tv_login,
            R.id.tv_wechat_login,
            R.id.tv_qq_login,
            R.id.tv_forget,
            R.id.tv_get_code,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_by_pwd:
                switchLoginMode(true);
                break;
            case R.id.rl_login_by_code:
                switchLoginMode(false);
                break;
            case R.id.tv_go_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_get_code:
                //获取验证码
                phone = mEtPhone.getText().toString().trim();  //获取输入框中的手机号
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    showMessage("请输入合法的手机号");
                    return;
                }

                sendSmsCode();
                break;
            case R.id.tv_login:
                //登录
                phone = mEtPhone.getText().toString().trim();  //获取输入框中的手机号
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    showMessage("请输入合法的手机号");
                    return;
                }
                String codeStr = mEtCode.getText().toString().trim();       //获取输入框中的验证码
                if (TextUtils.isEmpty(codeStr)) {
                    showMessage("请输入短信验证码");
                    return;
                }
                // The result arrives in onLoginSuccess. Which branch runs there depends on whether
                // the WeChat button was tapped earlier.
                HashMap<String, String> params = new HashMap<>();
                params.put("smsseccode", codeStr);
                params.put("mobile", phone);
                getPresenter().login(params);
                break;
            case R.id.tv_wechat_login:
                // Set before authorization starts, so that onComplete chooses wxLogin rather than
                // binding.
                wechatLogin = true;
                loginType = "wx";
                if (checkWechatInstalled()) {
                    authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.tv_qq_login:
                // wechatLogin is left as it is here, so a completed QQ authorization binds to the
                // current session unless WeChat was tapped earlier.
                loginType = "qq";
                if (checkQqInstalled()) {
                    authorizeThirdParty(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.tv_forget:

                openActivity(ModifyPwdActivity.class);
                break;
        }
    }
}
