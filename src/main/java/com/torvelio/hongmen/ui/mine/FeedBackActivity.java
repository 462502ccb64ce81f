/*
 * Collects a feedback message and sends it with the session's user id and token. The title bar's
 * right text serves as the submit button. As the activity watches its own text field,
 * afterTextChanged keeps a character counter up to date. A successful submit shows a dialog, and
 * closing that dialog finishes the screen.
 */
package com.torvelio.hongmen.ui.mine;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.mvp.FeedbackPresenter;
import app.mvp.FeedbackView;

import app.common.UserSession;

import popup.SuccessDialog;

import annotation.LayoutId;

import util.StringUtils;

import java.util.HashMap;

@LayoutId(R.layout.act_feed_back)
public class FeedBackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView, TextWatcher {

    @BindView(R.id.act_feedback_content)
    EditText mContent;
    @BindView(R.id.act_feedback_content_num)
    TextView mContentNum;

    @Override
    public void initView() {
        super.setTitleBarText("意见反馈");
        // The right title bar text serves as the submit button, set gray here, and the binding
        // routes its taps to onClick.
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("提交");
        titleBarRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        // The activity is its own TextWatcher; only afterTextChanged does work.
        mContent.addTextChangedListener(this);
    }

    @Override
    public void showErrorCode(int errorcode) {
        // Only 403 is handled: it clears the session and opens login, and other codes are ignored
        // here.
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
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void refreshData() {

    }


    @OnClick(R.id.title_bar_right_tv)
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_right_tv) {
            // Trimmed, so whitespace-only input counts as empty and shows the toast instead of a
            // request.
            String content = mContent.getText().toString().trim();
            if (StringUtils.isNotEmpty(content)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("wid", UserSession.getUserId());
                params.put("token", UserSession.getToken());
                params.put("content", content);
                getPresenter().requestFeedback("1117", params);
            } else {
                showToast("反馈内容不能为空");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the untrimmed length against 200, for example 15 characters gives "15/200". No
        // limit is enforced in this code.
        int length = editable.toString().length();
        mContentNum.setText(String.format("%s/200", length + ""));
    }

    @Override
    public void showSuccess() {

        // The screen closes only when the success dialog is dismissed, not when the request
        // returns.
        new SuccessDialog(mContext, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FeedBackActivity.super.finish();
            }
        }).show();
    }
}
