/*
 * Shows the account page for the logged-in user. initData builds an AccountPresenter around an
 * AccountInfoView, and calling onStart makes the presenter read the stored login settings and push
 * them through that view into this activity's text views. onResume calls onStart again, so the
 * page is filled again each time it returns to the front. Tapping the back button closes the page.
 * Tapping the logout row opens a confirm dialog whose OK runs LogoutConfirmListener. Tapping the
 * alias row opens LoginAliasActivity with the alias currently shown.
 */
package com.velvimex.hw.ui.control.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.FlurryUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.InfoListener;
import com.velvimex.hw.ui.control.callback.StartStopListener;
import com.stareyes.hw.R;

public class AccountActivity extends BaseActivity implements  View.OnClickListener {

    /**
     * Left package-private, like the other text views and layouts below without a modifier,
     * because AccountInfoView sets them directly from outside this class.
     */
    TextView accountNameTextView;
    TextView loginTypeTextView;
    TextView platformTypeTextView;
    TextView platformVersionTextView;
    TextView platformAddressTextView;
    // 点击退出
    private RelativeLayout logoutLayout;

    /**
     * Package-private so LogoutConfirmListener can call onStop on it; it stays null until initData
     * assigns it.
     */
    StartStopListener presenter;

    // 标题栏
    private TextView titleTextView;
    private Button leftButton;


    // 用户类型
    TextView userTypeTextView;
    // 别名
    TextView aliasTextView;
    // 点击别名按钮
    private LinearLayout aliasLayout;
    // 用户类型布局
    LinearLayout userTypeLayout;


    /**
     * Each call returns a new AccountInfoView bound to this activity; initData calls it once for
     * each presenter it creates.
     */
    private InfoListener createInfoListener(){
        return new AccountInfoView(this);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity;
    }

    @Override
    protected void initViews() {
        /**
         * 页面title公共部分定义
         */
        titleTextView = (TextView) findViewById(R.id.titleBarTextView);
        titleTextView.setTextColor(getResources().getColor(R.color.white_ffffff));
        titleTextView.setText(R.string.kAccounts);

        //页面左按钮
        leftButton = (Button) findViewById(R.id.titleBarLeftButton);
        leftButton.setBackgroundResource(R.drawable.common_back_btn_selector);

        accountNameTextView = (TextView) findViewById(R.id.account_name_textview);
        loginTypeTextView = (TextView) findViewById(R.id.account_login_type_textview);
        platformTypeTextView = (TextView) findViewById(R.id.account_platform_type_textview);
        platformVersionTextView = (TextView) findViewById(R.id.account_platform_version_textview);
        platformAddressTextView = (TextView) findViewById(R.id.account_platform_address_textview);
        logoutLayout = (RelativeLayout) findViewById(R.id.account_logout_layout);
        userTypeTextView = (TextView)findViewById(R.id.account_user_type);
        aliasTextView = (TextView)findViewById(R.id.account_alias);
        aliasLayout = (LinearLayout) findViewById(R.id.account_alias_layout);
        userTypeLayout = (LinearLayout) findViewById(R.id.account_user_type_layout);
    }

    @Override
    protected void initData() {
        presenter = new AccountPresenter(this.createInfoListener());
        presenter.onStart();
    }

    @Override
    protected void initListeners() {
        leftButton.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        aliasLayout.setOnClickListener(this);
    }

    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titleBarLeftButton:
			this.finish();
			break;
		case R.id.account_logout_layout:
            // Cancel gets no listener; OK hands control to LogoutConfirmListener, which stops the
            // presenter and opens the login page.
            final MessageDialog dialog = new MessageDialog(this, R.style.CustomDialogStyle);
            dialog.setMessage(R.string.kLogoutReminder);
            dialog.setLeftButton(R.string.kCancel, null);
            dialog.setRightButton(R.string.kOK, new LogoutConfirmListener(this));
            dialog.show();
            // This runs in the same click handler right after show, not in the OK callback, so it
            // does not depend on which button is pressed.
            FlurryUtil.endFlurrySession(this);
			break;
        case R.id.account_alias_layout:
            // 点击别名布局，跳转至别名页面，并传入当前显示的别名
            Bundle bundle = new Bundle();
            // The key must match what LoginAliasActivity.initData reads to prefill its edit box.
            bundle.putString("server_address_alias", aliasTextView.getText().toString());
            SystemUtil.startActivityWithExtras(this, LoginAliasActivity.class, bundle);
                break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the shown data on every resume, so an alias saved on LoginAliasActivity is shown
		// on return. The presenter is created in initData and must exist by now.
		presenter.onStart();
			
	}
}
