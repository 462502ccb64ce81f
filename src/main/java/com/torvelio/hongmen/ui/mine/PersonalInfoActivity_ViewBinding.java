/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up each view in the source
 * view, stores the nine display views in the activity's fields, and puts a click listener on nine
 * views that all forward to the activity's onClick, which switches on the view id. Views with a
 * listener are kept here so unbind can detach them. unbind also clears the activity's fields and
 * can run only once.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;

import binding.ViewClickListener;
import binding.ViewFinder;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private PersonalInfoActivity target;
    /**
     * Clicked views held only so unbind can remove their listeners; the last five are row layouts
     * that have a listener but no field in the activity.
     */
    private View mobileView;
    private View regionView;
    private View companyView;
    private View connectView;
    private View headLayout;
    private View realnameLayout;
    private View nameLayout;
    private View sexLayout;
    private View birthdayLayout;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity argTarget, View argSource) {
        this.target = argTarget;
        argTarget.act_personal_info_head = ViewFinder.findViewAsType(argSource, R.id.act_personal_info_head, "field 'act_personal_info_head'", CircleImageView.class);
        argTarget.act_personal_info_realname = ViewFinder.findViewAsType(argSource, R.id.act_personal_info_realname, "field 'act_personal_info_realname'", TextView.class);
        argTarget.act_personal_info_name = ViewFinder.findViewAsType(argSource, R.id.act_personal_info_name, "field 'act_personal_info_name'", TextView.class);
        // The mobile text view is both a field and a click target, so it is looked up once as a
        // plain View, cast to TextView for the field, and then given the listener; region, company
        // and connect follow the same pattern.
        View view = ViewFinder.findView(argSource, R.id.act_personal_info_mobile, "field 'act_personal_info_mobile' and method 'onClick'");
        argTarget.act_personal_info_mobile = ViewFinder.castView(view, R.id.act_personal_info_mobile, "field 'act_personal_info_mobile'", TextView.class);
        mobileView = view;
        // Forwards to onClick, which tells the rows apart by view id, so each id given a listener
        // here needs a case in that switch.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        argTarget.act_personal_info_sex = ViewFinder.findViewAsType(argSource, R.id.act_personal_info_sex, "field 'act_personal_info_sex'", TextView.class);
        argTarget.act_personal_info_birthday = ViewFinder.findViewAsType(argSource, R.id.act_personal_info_birthday, "field 'act_personal_info_birthday'", TextView.class);
        view = ViewFinder.findView(argSource, R.id.act_personal_info_region, "field 'mRegion' and method 'onClick'");
        argTarget.mRegion = ViewFinder.castView(view, R.id.act_personal_info_region, "field 'mRegion'", TextView.class);
        regionView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.act_personal_info_company, "field 'mCompany' and method 'onClick'");
        argTarget.mCompany = ViewFinder.castView(view, R.id.act_personal_info_company, "field 'mCompany'", TextView.class);
        companyView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.act_personal_info_connect, "field 'mConnect' and method 'onClick'");
        argTarget.mConnect = ViewFinder.castView(view, R.id.act_personal_info_connect, "field 'mConnect'", TextView.class);
        connectView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        // Row layouts are only click targets, so they are found without a cast and never stored in
        // the activity.
        view = ViewFinder.findView(argSource, R.id.act_personal_info_head_ll, "method 'onClick'");
        headLayout = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.act_personal_info_realname_ll, "method 'onClick'");
        realnameLayout = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.act_personal_info_name_ll, "method 'onClick'");
        nameLayout = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.act_personal_info_sex_ll, "method 'onClick'");
        sexLayout = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.act_personal_info_birthday_ll, "method 'onClick'");
        birthdayLayout = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it, so the fields below can still be nulled; a
        // second call finds target null and throws.
        PersonalInfoActivity argTarget = this.target;
        if (argTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        argTarget.act_personal_info_head = null;
        argTarget.act_personal_info_realname = null;
        argTarget.act_personal_info_name = null;
        argTarget.act_personal_info_mobile = null;
        argTarget.act_personal_info_sex = null;
        argTarget.act_personal_info_birthday = null;
        argTarget.mRegion = null;
        argTarget.mCompany = null;
        argTarget.mConnect = null;
        // Listeners are removed as well as the references dropped, so a click arriving after
        // unbind no longer reaches the activity.
        mobileView.setOnClickListener(null);
        mobileView = null;
        regionView.setOnClickListener(null);
        regionView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        connectView.setOnClickListener(null);
        connectView = null;
        headLayout.setOnClickListener(null);
        headLayout = null;
        realnameLayout.setOnClickListener(null);
        realnameLayout = null;
        nameLayout.setOnClickListener(null);
        nameLayout = null;
        sexLayout.setOnClickListener(null);
        sexLayout = null;
        birthdayLayout.setOnClickListener(null);
        birthdayLayout = null;
    }
}
