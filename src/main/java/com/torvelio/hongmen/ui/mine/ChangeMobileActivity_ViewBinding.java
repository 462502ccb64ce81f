/*
 * Connects ChangeMobileActivity to its layout: the constructor finds each required view in source,
 * assigns it to the activity's field and attaches debouncing click listeners that all forward to
 * the activity's onClick. unbind undoes this by clearing the fields and listeners. It must be
 * called once only.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
    private ChangeMobileActivity target;

    /**
     * Kept only so unbind can detach the listeners from these views.
     */
    private View getCodeView;
    private View sureView;

    public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
        this.target = target;

        View view;
        target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.act_change_mobile_et, "field 'mMobileEt'", EditText.class);
        target.mAuthCodeEt = Utils.findRequiredViewAsType(source, R.id.act_change_mobile_auth_code_et, "field 'mAuthCodeEt'", EditText.class);
        // The get-code view is both a bound field and a click target, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.act_change_mobile_get_code_tv, "field 'mGetCodeTv' and method 'onClick'");
        target.mGetCodeTv = Utils.castView(view, R.id.act_change_mobile_get_code_tv, "field 'mGetCodeTv'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The confirm button has no field; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.act_change_mobile_sure_tv, "method 'onClick'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeMobileActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of unbinding
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMobileEt = null;
        target.mAuthCodeEt = null;
        target.mGetCodeTv = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
