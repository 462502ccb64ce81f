/*
 * Bottom-anchored dialog that takes its layout id and width ratio as constructor arguments instead
 * of extending BaseDialog; it cancels on back key or outside touch and uses the bottom animation
 * style.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.yang.base.R;

import util.ScreenUtils;

/**
 * 底部弹窗
 */
public class BottomDialog extends Dialog {

	public BottomDialog(Context context, int layoutId, double widthRatio) {
		super(context, R.style.style_dialog_fuzzy);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		onWindowAttributesChanged(params);
		setContentView(layoutId);
		// The ratio multiplies screen width: 1.0 fills it, 0.5 uses half.
		params.width = (int) (ScreenUtils.getScreenWidth() * widthRatio);
		getWindow().setAttributes(params);
		getWindow().setWindowAnimations(R.style.DialogBottomAnim);
	}

}
