/*
 * Connects ChangeLoginPwdActivity to its layout. The constructor fills the three password fields
 * from source and wires the confirm button's debounced clicks to the activity's onClick. unbind
 * nulls those fields and detaches the listener, and a second call throws because target is already
 * null.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {

    private ChangeLoginPwdActivity target;

    private View confirmView;

    public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing from the layout or the view is not
        // an EditText, rather than leaving a null field for onClick to hit later.
        target.act_change_login_pwd_old_pwd = Utils.findRequiredViewAsType(source, R.id.act_change_login_pwd_old_pwd, "field 'act_change_login_pwd_old_pwd'", EditText.class);
        target.act_change_login_pwd_new_pwd = Utils.findRequiredViewAsType(source, R.id.act_change_login_pwd_new_pwd, "field 'act_change_login_pwd_new_pwd'", EditText.class);
        target.act_change_login_pwd_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.act_change_login_pwd_confirm_pwd, "field 'act_change_login_pwd_confirm_pwd'", EditText.class);
        // The confirm button is not stored in the activity, so this binding keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.act_change_pay_pwd_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick( View clickedView) {
                    target.onClick(clickedView);
                }
            });
    }

    @Override
    public void unbind() {
        ChangeLoginPwdActivity target = this.target;
        if ( target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.act_change_login_pwd_old_pwd = null;
        target.act_change_login_pwd_new_pwd = null;
        target.act_change_login_pwd_confirm_pwd = null;

        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
