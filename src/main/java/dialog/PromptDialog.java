/*
 * Confirmation dialog on BaseDialog at 80% of screen width with a title, message and cancel and
 * confirm buttons. Each button first calls the matching PromptListener method, if one is set, then
 * dismisses. The views found in initView can be adjusted after construction through the other
 * public methods.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yang.base.R;

import util.StringUtils;

/**
 * 提示弹窗
 */
public class PromptDialog extends BaseDialog {

	private TextView contentView;
	private TextView cancelView;
	private TextView confirmView;
	private TextView titleView;
	private View divider;
	private PromptListener promptListener;

	/**
	 * 构造方法
	 */
	public PromptDialog(Context context, String content) {
		super(context);
		// Narrows BaseDialog's full-width default; 0.8 on a 1000-pixel screen gives 800 pixels.
		setWidthRatio(0.8F);
		initView(content);
	}

	/**
	 * 实例化控件
	 */
	private void initView(String content) {
		titleView = findViewById(R.id.dlg_prompt_title);
		contentView = findViewById(R.id.dlg_prompt_content);
		cancelView = findViewById(R.id.dlg_prompt_cancel);
		divider = findViewById(R.id.dlg_prompt_line);
		confirmView = findViewById(R.id.dlg_prompt_confirm);
		setContent(content);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (promptListener != null) {
					promptListener.onCancel();
				}
				// Dismissal comes after the callback, so the listener runs while the dialog is
				// still open.
				PromptDialog.super.dismiss();
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (promptListener != null) {
					promptListener.onConfirm();
				}
				PromptDialog.super.dismiss();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.dlg_prompt;
	}

	/**
	 * 隐藏「取消」按钮
	 */
	public void hideCancelButton() {
		cancelView.setVisibility(View.GONE);
		// The line view is hidden together with the cancel button so no separator remains beside
		// the lone confirm button.
		divider.setVisibility(View.GONE);
	}

	/**
	 * 设置【取消】、【确定】按钮的文字颜色
	 */
	public void setButtonColors(int cancelColor, int okColor) {
		cancelView.setTextColor(cancelColor);
		confirmView.setTextColor(okColor);
	}

	/**
	 * 设置提示信息内容
	 */
	public void setContent(String content) {
		if (StringUtils.isNotEmpty(content)) {
			contentView.setText(content);
		} else {
			// A placeholder is shown instead of leaving the message blank.
			contentView.setText("？");
		}
	}

	/**
	 * 设置点击监听器
	 */
	public void setOnPromptListener(PromptListener listener) {
		this.promptListener = listener;
	}

	/**
	 * 设置标题是否可视
	 */
	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}

	/**
	 * 提示按钮点击监听器
	 */
	public interface PromptListener {

		/**
		 * 点击「取消」按钮的回调
		 */
		void onCancel();

		/**
		 * 点击「确定」按钮的回调
		 */
		void onConfirm();

	}

}
