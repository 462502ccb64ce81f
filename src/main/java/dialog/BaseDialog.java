/*
 * Installs the subclass layout from getLayoutId and applies defaults: cancelable by back key and
 * outside touch, centered, full screen width, centre animation. The setters change the cached
 * window attributes, so a subclass constructor can override any default after super returns, as
 * the bottom and prompt dialogs do.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.yang.base.R;

import util.ScreenUtils;

/**
 * 基础弹窗
 */
public abstract class BaseDialog extends Dialog {

    private WindowManager.LayoutParams windowParams;
    /**
     * Assigned after the Dialog constructor returns and before the rest of this constructor body,
     * so the setters called there can use it.
     */
    private Window window = super.getWindow();

    public BaseDialog(Context context) {
        this(context, R.style.style_dialog_fuzzy);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (window != null) {
            windowParams = window.getAttributes();
        }
        // getLayoutId runs from this constructor before the subclass's own fields are initialized,
        // so it must not depend on them.
        super.setContentView(getLayoutId());
        setFullCancelable(true);
        setGravity(Gravity.CENTER);
        setWidthRatio(1.0F);
        setWindowAnimations(R.style.DialogCentreAnim);
    }

    /**
     * 设置布局id
     */
    public abstract int getLayoutId();

    /**
     * 占屏幕宽的比例
     */
    public void setWidthRatio(float ratio) {
        if (window != null && windowParams != null) {
            // Width is a fraction of screen width, e.g. 0.8 on a 1080-pixel screen gives 864
            // pixels.
            windowParams.width = (int) (ScreenUtils.getScreenWidth() * ratio);
            window.setAttributes(windowParams);
        }
    }

    /**
     * 设置显示的位置
     */
    public void setGravity(int gravity) {
        if (windowParams != null) {
            windowParams.gravity = gravity;
            super.onWindowAttributesChanged(windowParams);
        }
    }

    /**
     * 点击外部及返回键是否可以取消
     */
    public void setFullCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        super.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 设置进入退出动画
     */
    public void setWindowAnimations(int resId) {
        if (window != null) {
            window.setWindowAnimations(resId);
        }
    }
}
