/*
 * Shows a prompt dialog that asks the user to accept privacy terms. It builds a styled, clickable
 * body text and passes every button or link tap to a PrivacyListener. The constructor sets up the
 * base dialog, looks up the views and fills the body; callers then set a listener, and optionally
 * a title or button labels. Cancel and confirm each call the listener and then dismiss the dialog,
 * while the two in-text links only call the listener and leave the dialog open. The listener is
 * read when a tap happens, so setting it after construction still works; with no listener, taps do
 * nothing beyond dismissing.
 */
package com.torvelio.hongmen.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ncnews.gfjy.R;

import dialog.BaseDialog;
import util.DensityUtils;
import util.StringUtils;

/**
 * "提示"对话框
 */
public class PrivacyDialog extends BaseDialog {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private View lineView;
    private TextView confirmView;
    private PrivacyListener listener;
    /**
     * Start offset of the styled region being built. It marks the policy link and the start of the
     * red range first, then is moved to the start of the gray numbered list. It is only written
     * and read inside showPrivacyContent.
     */
    int linkStart = 0;

    public PrivacyDialog(Context context, String content) {
        super(context);
        super.setFullCancelable(false);
        super.setWidthRatio(0.8f);

        initViews(context, content);
    }

    private void initViews(Context context, String content) {
        titleView = findViewById(R.id.dlg_prompt_title);
        contentView = findViewById(R.id.dlg_prompt_content);
        cancelView = findViewById(R.id.dlg_prompt_cancel);
        lineView = findViewById(R.id.dlg_prompt_line);
        confirmView = findViewById(R.id.dlg_prompt_confirm);

        // Left alignment replaces whatever gravity the shared prompt layout gives the content
        // view, because here it holds several paragraphs and a numbered list.
        contentView.setGravity(Gravity.LEFT);

        showPrivacyContent(context,content);

        // The listener is called before dismissal, and the dialog closes even when no listener has
        // been set.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                // The qualified form is needed inside the anonymous class, where plain super would
                // refer to the listener's superclass, not the dialog's.
                PrivacyDialog.super.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                PrivacyDialog.super.dismiss();
            }
        });
    }



    /**
     * A null or empty argument leaves that button's current label unchanged, so either label can
     * be replaced on its own.
     */
    public void setButtonTexts(String cancelText, String confirmText) {
        if (StringUtils.isNotEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (StringUtils.isNotEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    /**
     * Builds the body with one SpannableStringBuilder: each segment is appended, then a span over
     * [segment start, current length) styles just that segment. With SPAN_INCLUSIVE_EXCLUSIVE,
     * text appended later at the end does not inherit an earlier span.
     */
    public void showPrivacyContent(Context context,String content) {
        contentView.setText(content);

        SpannableStringBuilder mSpannableBuilder = new SpannableStringBuilder();

        mSpannableBuilder.append("亲爱的用户，感谢您一直以来的支持！为更好地保护您的权益，同时遵守相关监管要求，我们更新了\n\n");
        // The 16dp absolute size covers only the greeting, from offset 0 to its end, and not the
        // links or the list that follow.
        mSpannableBuilder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(16.0F)), 0, mSpannableBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Where the policy title begins; the red color span set further down also starts here.
        linkStart = mSpannableBuilder.length();
        mSpannableBuilder.append("《八一国防教育隐私政策》\n");
        // Tapping the policy title only calls onPolicyClick; the dialog stays open.
        mSpannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onPolicyClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline; the link's color comes from the red span
                // below.
                ds.setUnderlineText(false);
            }
        }, linkStart, mSpannableBuilder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        int agreementStart = mSpannableBuilder.length();
        mSpannableBuilder.append("《八一国防教育用户协议》\n\n");
        mSpannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAgreementClick();

                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreementStart, mSpannableBuilder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        // The red range runs from the policy title's start through the end of the agreement title,
        // including its trailing newlines, so both titles turn red with one span.
        mSpannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), linkStart, mSpannableBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpannableBuilder.append("向您说明如下：\n\n");
        // Moved to the start of the numbered list so the gray span below covers all four points.
        linkStart = mSpannableBuilder.length();
        mSpannableBuilder.append("1.为向您提供基本服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息；\n");
        mSpannableBuilder.append("2.基于您的授权我们可能会手机和使用您的位置信息和设备信息，您有权拒绝或取消授权;\n");
        mSpannableBuilder.append("3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途；\n");
        mSpannableBuilder.append("4.您可以对上述信息进行访问、更正、删除、以及注销账户。\n\n");
        mSpannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray1)), linkStart, mSpannableBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The closing sentence gets no span, so it uses the view's default color and size.
        mSpannableBuilder.append("如果您同意请点击“继续使用”以接受我们的服务\n");
        contentView.setText(mSpannableBuilder);
        // A transparent highlight stops a colored background from showing behind a link while it
        // is pressed.
        contentView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, the ClickableSpans receive no touch events and the links
        // would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    /**
     * The title is only made visible and set when non-empty; a null or empty title leaves its
     * visibility as the layout has it.
     */
    public void setTitle(String title) {
        if (StringUtils.isNotEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_prompt;
    }

    /**
     * onCancel and onConfirm run just before the dialog dismisses itself; onPolicyClick and
     * onAgreementClick run with the dialog still showing.
     */
    public interface PrivacyListener {

        void onCancel();

        void onConfirm();
        void onPolicyClick();
        void onAgreementClick();
    }
}
