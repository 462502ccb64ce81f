/*
 * The whole dialog is built in its constructor from an UpdateBean. The version name and notes fill
 * the two text views, the cancel button only dismisses, and the confirm button dismisses and then
 * passes getApkurl() to whichever listener is set at that moment.
 */
package update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.main.bean.UpdateBean;

import dialog.BaseDialog;

/**
 * 版本更新弹窗: shows the new version and its notes; 更新 hands the APK url to the listener.
 */
public class UpdateDialog extends BaseDialog {

    /**
     * Read at click time, so it can be set after construction. When it is null, confirming just
     * closes the dialog.
     */
    private UpdateListener updateListener;

    public UpdateDialog(Context context, final UpdateBean updateBean) {
        super(context);
        setWidthRatio(0.8F);
        ((TextView) findViewById(R.id.dlg_update_version)).setText(updateBean.getVersionName());
        ((TextView) findViewById(R.id.dlg_update_desc)).setText(updateBean.getDesc());
        findViewById(R.id.dlg_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dlg_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (updateListener != null) {
                    updateListener.onUpdate(updateBean.getApkurl());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Names the layout whose views the constructor looks up by id.
        return R.layout.dlg_update;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Alias of setUpdateListener; both replace any earlier listener.
     */
    public void setOnUpdateListener(UpdateListener updateListener) {
        setUpdateListener(updateListener);
    }

    public interface UpdateListener {
        void onUpdate(String url);
    }
}
