/*
 * Lets the user edit the alias of the current account. initData prefills the edit box from the
 * "server_address_alias" extra that AccountActivity sends. Save hands the text to
 * LoginAliasPresenter.isValid, which both checks and stores it. The page closes after either
 * button, and AccountActivity's onResume then reloads the shown alias.
 */
package com.velvimex.hw.ui.control.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.ui.component.ClearEditText;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.InputValidator;
import com.stareyes.hw.R;

/**
 * 别名页面
 *
 */
public class LoginAliasActivity extends BaseActivity implements View.OnClickListener {

    // 取消按钮
    private TextView cancelButton;
    // 名称编辑框
    private ClearEditText aliasEdit;
    // 保存按钮
    private TextView saveButton;

    /**
     * Typed as InputValidator; its isValid call also saves the alias when it returns true.
     */
    private InputValidator presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.account_alias_activity;
    }

    @Override
    protected void initViews() {
        cancelButton = (TextView) findViewById(R.id.account_alias_cancel);
        aliasEdit = (ClearEditText) findViewById(R.id.account_alias_edit);
        saveButton = (TextView) findViewById(R.id.account_alias_save);
    }

    @Override
    protected void initData() {
        presenter = new LoginAliasPresenter();
        // The value is null when the extra is missing, and setText then leaves the box empty.
        String alias = getIntent().getStringExtra("server_address_alias");
        aliasEdit.setText(alias);
    }

    @Override
    protected void initListeners() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.account_alias_cancel:   // 取消按钮，关闭页面
                finish();
                break;
            case R.id.account_alias_save:     // 保存按钮，保存输入的别名
                // A false result covers an empty alias, no matching current account, or an alias
                // already in use. Each shows the same failure toast, and the page closes either
                // way.
                if(!presenter.isValid(aliasEdit.getText().toString())) {
                    CustomToast.showToast(this, getString(R.string.kOperationFailed), Toast.LENGTH_SHORT);
                }
                else {
                    CustomToast.showToast(this, getString(R.string.kModifyAliasSuccess), Toast.LENGTH_SHORT);
                }
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
