/*
 * Every public method ends in show(Context, CharSequence), which makes a LENGTH_SHORT toast. The
 * one-argument forms use BaseApp's context. showShort, showText, showToast and showSuccessToast
 * are plain aliases and add no styling of their own.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import com.yang.base.base.BaseApp;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(CharSequence text) {
        show(BaseApp.getContext(), text);
    }

    /**
     * getString throws Resources.NotFoundException when resId is not a string resource.
     */
    public static void showRes(int resId) {
        show(BaseApp.getContext().getString(resId));
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showSuccessToast(String text) {
        show(text);
    }
}
