/*
 * Shows one profile field in an EditText, with a title chosen by the field key. On 保存 it returns
 * the trimmed text under RESULT_TEXT with RESULT_OK.
 */
package com.torvelio.hongmen.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import mvp.BasePresenter;

/**
 * 修改资料: edits one text field of the profile and returns it as RESULT_TEXT; the caller sends it.
 */
@LayoutId(R.layout.act_update_info)
public class UpdateInfoActivity extends BaseActivity {

    private static final String CONTENT = "content";
    private static final String FIELD = "field";

    /**
     * The keys match the ones initView reads from the Intent, so the caller must add this Bundle
     * to the Intent's extras.
     */
    public static Bundle newArguments(String content, String field) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        bundle.putString(FIELD, field);
        return bundle;
    }

    @Override
    public void initView() {
        String field = getIntent().getStringExtra(FIELD);
        // "realname" and "company" pick their own titles; any other key, null included, shows 昵称.
        setTitleText("realname".equals(field) ? "真实姓名" : "company".equals(field) ? "企业名称" : "昵称");
        final EditText editText = findViewById(R.id.act_update_info_et);
        editText.setText(getIntent().getStringExtra(CONTENT));
        showTitleBarRight();
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("RESULT_TEXT", editText.getText().toString().trim()));
                finish();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used, and the screen makes no requests itself.
        return null;
    }
}
