/*
 * Loading indicator dialog with an optional message, cancelable by back key but not by touching
 * outside, and sized to wrap its content. A message that StringUtils.isNotEmpty rejects leaves the
 * layout's own text in place, both at construction and in updateMessage.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.yang.base.R;

import util.StringUtils;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {

	private TextView messageView; // 加载文字

	/**
	 * 构造方法
	 */
	public LoadingDialog(Context context, String msg) {
		super(context, R.style.style_dialog_no_fuzzy);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_loading);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setWindowAnimations(R.style.DialogCentreAnim);
		setMessageText(msg);
	}

	/**
	 * 设置加载文字
	 */
	private void setMessageText(String msg) {
		messageView = findViewById(R.id.dialog_loading_tv);
		if (StringUtils.isNotEmpty(msg)) {
			messageView.setText(msg);
		}
	}

	/**
	 * 更新加载文字信息
	 */
	public void updateMessage(String msg) {
		// messageView is found in the constructor, so this works any time after construction.
		if (StringUtils.isNotEmpty(msg)) {
			messageView.setText(msg);
		}
	}

}
