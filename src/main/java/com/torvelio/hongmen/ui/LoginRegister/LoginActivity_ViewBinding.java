/*
 * Binds LoginActivity's fields to views found in source, and sends clicks on eight ids to
 * onViewClicked. The constructor fills the fields and attaches listeners. unbind nulls the fields
 * and removes the listeners. Both use the same index order of CLICK_IDS and clickViews, and unbind
 * may run only once after construction.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

/**
 * Fills LoginActivity's view fields and routes the clicks of its @OnClick ids to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Index i here matches clickViews[i]. Several ids, such as tv_login and tv_get_code, are also
     * bound as fields.
     */
    private static final int[] CLICK_IDS = {R.id.rl_login_by_pwd, R.id.rl_login_by_code, R.id.tv_go_register,
            R.id.tv_login, R.id.tv_wechat_login, R.id.tv_qq_login, R.id.tv_forget, R.id.tv_get_code};

    private LoginActivity target;
    /**
     * Keeps the click views so unbind can remove their listeners without looking them up again.
     */
    private View[] clickViews = new View[CLICK_IDS.length];

    /**
     * Each lookup throws IllegalStateException on a missing view or wrong type, so one bad id
     * stops binding at that field. The quoted name appears in that message.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        // The cb_read view is typed as TextView, so any TextView subclass passes the cast.
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'mTvAgreement'", TextView.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        target.mTvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'mTvWechatLogin'", TextView.class);
        target.mTvQqLogin = Utils.findRequiredViewAsType(source, R.id.tv_qq_login, "field 'mTvQqLogin'", TextView.class);
        target.mLlGoOther = Utils.findRequiredViewAsType(source, R.id.ll_go_other, "field 'mLlGoOther'", LinearLayout.class);
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        target.mTvGoRegister = Utils.findRequiredViewAsType(source, R.id.tv_go_register, "field 'mTvGoRegister'", TextView.class);
        target.mTvLoginByPwd = Utils.findRequiredViewAsType(source, R.id.rl_login_by_pwd, "field 'mTvLoginByPwd'", TextView.class);
        target.mLineLoginByPwd = Utils.findRequiredView(source, R.id.line_login_by_pwd, "field 'mLineLoginByPwd'");
        target.mLinePwd = Utils.findRequiredView(source, R.id.line_pwd, "field 'mLinePwd'");
        target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
        target.mLineCode = Utils.findRequiredView(source, R.id.line_code, "field 'mLineCode'");
        target.mLineLoginByCode = Utils.findRequiredView(source, R.id.line_login_by_code, "field 'mLineLoginByCode'");
        target.mTvLoginByCode = Utils.findRequiredViewAsType(source, R.id.rl_login_by_code, "field 'mTvLoginByCode'", TextView.class);
        target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
        // Each view gets its own DebouncingOnClickListener. In butterknife that debounce is
        // shared, so after one click further clicks on any bound view are dropped until the main
        // thread resets it.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // All eight ids reach the same method, which must tell them apart by the
                    // clicked view's id.
                    target.onViewClicked(clickedView);
                }
            });
        }
    }

    /**
     * target is read and cleared first, so a second call finds null and throws instead of clearing
     * again.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mTvAgreement = null;
        target.mTvLogin = null;
        target.mTvWechatLogin = null;
        target.mTvQqLogin = null;
        target.mLlGoOther = null;
        target.mTvForget = null;
        target.mTvGoRegister = null;
        target.mTvLoginByPwd = null;
        target.mLineLoginByPwd = null;
        target.mLinePwd = null;
        target.mRlCode = null;
        target.mLineCode = null;
        target.mLineLoginByCode = null;
        target.mTvLoginByCode = null;
        target.mTvPolicy = null;

        // The anonymous listeners hold the final target, so removing them stops the views from
        // keeping the activity reachable.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
