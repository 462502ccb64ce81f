/*
 * Shows the success layout at 80% of the width. The confirm button only dismisses, and the
 * listener given to the constructor runs on each dismiss.
 */
package popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ncnews.gfjy.R;

import dialog.BaseDialog;

/**
 * 提交成功弹窗: the listener runs however the dialog is closed.
 */
public class SuccessDialog extends BaseDialog {

    public SuccessDialog(Context context, DialogInterface.OnDismissListener listener) {
        super(context);
        setWidthRatio(0.8F);
        // Attached as the dismiss listener rather than to the button, so it runs on any path that
        // closes the dialog.
        setOnDismissListener(listener);
        findViewById(R.id.dlg_success_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_success;
    }
}
