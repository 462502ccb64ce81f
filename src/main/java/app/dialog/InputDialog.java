/*
 * A dialog pinned to the bottom of the screen takes one line of text and passes the trimmed value
 * to an OnInputListener when the confirm view is tapped. The constructor sets gravity and
 * animation and then wires the views. show() requests the soft keyboard shortly after the window
 * opens, and onDismiss hides it again, so the keyboard follows the dialog's visibility.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ncnews.gfjy.R;

import dialog.BaseDialog;
import keyboard.KeyboardUtils;
import util.StringUtils;
import toast.ToastUtil;

public class InputDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private EditText inputView;
    private TextView confirmView;
    private OnInputListener inputListener;

    public InputDialog(Context context) {
        super(context, R.style.style_dialog_no_fuzzy);
        super.setGravity(Gravity.BOTTOM);
        super.setWindowAnimations(R.style.DialogBottomAnim);
        initViews();
    }

    /**
     * Runs from the constructor after super(...) and the gravity and animation calls, so the views
     * are looked up in the dialog's content at that point.
     */
    private void initViews() {
        inputView = (EditText) super.findViewById(R.id.dialog_input_content);
        confirmView = (TextView) super.findViewById(R.id.dialog_input_confirm);
        confirmView.setOnClickListener(this);
        super.setOnDismissListener(this);
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before the check, so "   " counts as empty: the toast is shown and
        // the dialog stays open.
        String inputContent = inputView.getText().toString().trim();
        if (StringUtils.isEmpty(inputContent)) {
            ToastUtil.showText("内容不能为空");
            return;
        }
        // The field is cleared only when a listener is set, so with no listener the typed text is
        // still there on the next show().
        super.dismiss();
        if (inputListener != null) {
            inputView.setText("");
            inputListener.onInput(inputContent);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(inputView);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted to the input view's queue to run 100 ms after
        // super.show() returns, not called inline.
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(inputView);
            }
        }, 100);
    }

    /**
     * Receives only trimmed, non-empty text, and is called after dismiss() has been requested.
     */
    public interface OnInputListener {
        void onInput(String content);
    }
}
