/*
 * Connects BindPhoneActivity's view fields and click handling to the views inside a source view.
 * The constructor looks up the two EditTexts and the get-code TextView by id and assigns them to
 * the activity. It then attaches ViewClickListeners to the get-code and bind views, and these
 * forward clicks to activity.onClick. unbind undoes all of this once, nulling the activity fields
 * and detaching both listeners.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewClickListener;
import binding.ViewFinder;

public class BindPhoneActivity_ViewBinding implements Unbinder {

    private BindPhoneActivity target;

    private View getCodeView;
    private View bindView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity activity, View source) {
        this.target = activity;
        activity.act_bind_phone_mobile = ViewFinder.findRequiredViewAsType(source, R.id.act_bind_phone_mobile, "field 'act_bind_phone_mobile'", EditText.class);
        activity.act_bind_phone_auth_code = ViewFinder.findRequiredViewAsType(source, R.id.act_bind_phone_auth_code, "field 'act_bind_phone_auth_code'", EditText.class);
        // The get-code view is looked up once as a plain View. That single reference is cast into
        // the activity field, receives the click listener, and is kept for unbind.
        View view = ViewFinder.findRequiredView(source, R.id.act_bind_phone_get_code,
                "field 'act_bind_phone_get_code' and method 'onClick'");

        activity.act_bind_phone_get_code = ViewFinder.castView(view, R.id.act_bind_phone_get_code, "field 'act_bind_phone_get_code'", TextView.class);
        this.getCodeView = view;

        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });

        // The bind view has no field on the activity. It is held here only so that unbind can
        // remove its listener.
        view = ViewFinder.findRequiredView(source, R.id.act_bind_phone_imm_bind, "method 'onClick'");
        this.bindView = view;

        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        BindPhoneActivity activity = this.target;
        // target is cleared on the first call, so a second unbind finds null and throws. Each
        // binding can therefore be unbound at most once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            activity.act_bind_phone_mobile = null;
            activity.act_bind_phone_auth_code = null;
            activity.act_bind_phone_get_code = null;

            this.getCodeView.setOnClickListener(null);
            this.getCodeView = null;
            this.bindView.setOnClickListener(null);
            this.bindView = null;
        }
    }

}
