/*
 * Screen that opens the shared dialogs: the activity listens to its own buttons, and onClick picks
 * a dialog by the clicked view's id. The prompt button opens two PromptDialogs one after the
 * other. The common button opens a bottom list, and the chosen item's index is shown as a toast.
 */
package com.torvelio.hongmen.ui.function;

import android.view.View;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import dialog.BottomListDialog;
import dialog.PromptDialog;
import toast.ToastUtil;
import mvp.BasePresenter;

import annotation.LayoutId;

@LayoutId(R.layout.act_dialog)
public class DialogActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public void initView() {
        setPageTitle("公共弹窗框");

        findViewById(R.id.act_dialog_prompt).setOnClickListener(this);
        findViewById(R.id.act_dialog_common).setOnClickListener(this);
        findViewById(R.id.act_dialog_basepopupwindow).setOnClickListener(this);

    }


    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_dialog_prompt:
                PromptDialog promptDialog = new PromptDialog(activity, "是否确定删除该商品？");
                promptDialog.hideCancelButton();
                promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                promptDialog.show();

                // A second prompt, with its title made visible, is shown right after the first
                // within the same click, so one tap opens both.
                PromptDialog msgDialog  = new PromptDialog(activity, "是否确定删除该商品，删除后将不能恢复，删除后将不能恢复？？？");
                msgDialog.setTitleVisibility(View.VISIBLE);
                msgDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                msgDialog.show();

                break;
            case R.id.act_dialog_common:

                String[] strings = {"添加", "编辑", "删除"};

                // The listener receives the index into strings, 0 for the first entry through 2
                // for the third, and turns it into text for the toast.
                BottomListDialog dialog = new BottomListDialog(this, strings);
                dialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        ToastUtil.show(position + "");
                    }
                });
                dialog.show();

                break;
            // Clicks on any other registered view land here and do nothing.
            default:
                break;
        }
    }
}
