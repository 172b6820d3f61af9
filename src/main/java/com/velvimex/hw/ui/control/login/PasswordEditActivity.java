/*
 * Screen where the user sets a new password after LoginActivity's Change dialog. onCreate reads
 * the account details and current password from the starting intent. Text watchers and focus
 * listeners keep the fields and the Confirm button in step. The PasswordPresenterImpl singleton
 * runs the request and calls back into onError. That callback closes the loading dialog, then
 * either finishes with result 200 carrying the new password or shows a toast chosen by the error
 * code.
 */
package com.velvimex.hw.ui.control.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.VerifyCodeBar;
import com.velvimex.hw.ui.component.OnRefreshListener;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.ErrorListener;
import com.velvimex.hw.ui.control.callback.PlaybackPanel;
import com.stareyes.hw.R;

public class PasswordEditActivity extends BaseActivity implements OnRefreshListener, ErrorListener {
    /**
     * One click listener serves the clear icons, the back button and Confirm; updateConfirmButton
     * attaches and detaches this same instance.
     */
    private View.OnClickListener clickListener = new PasswordEditClickListener(this);

    private VerifyCodeBar verifyCodeBar;
    private TextView userNameView;

    EditText newPasswordEdit, newPasswordAgainEdit;
    ImageView newPasswordClearIcon, newPasswordAgainClearIcon;
    private TextView confirmButton;
    private LinearLayout backButton;

    private Dialog loadingDialog5;

    /**
     * These start empty so updateConfirmButton and the equals checks have strings before anything
     * is typed. onCreate then replaces oldPassword with the value from the intent.
     */
    String oldPassword = "", newPassword = "", newPasswordAgain = "";

    String userName, port, address, securityLibVersion;
    String pendingPassword = "";
    PlaybackPanel presenter;

    private View levelRedView, levelOrangeView, levelGreenView;
    private TextView levelTextView;

    /**
     * Builds the dialog on first use, then shows or hides it only when its state differs, so
     * repeated calls with the same flag do nothing.
     */
    void setLoadingVisible(boolean flag) {
        if (loadingDialog5 == null) {
            loadingDialog5 = createLoadingDialog();
        }
        if (flag) {
            if (!loadingDialog5.isShowing()) {
                loadingDialog5.show();
            }
        } else {
            if (loadingDialog5.isShowing()) {
                loadingDialog5.dismiss();
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure. With old "a1", new "a1" and repeat
     * "b2", only the same-as-old toast appears. With new "b2" and repeat "b3", the mismatch toast
     * appears and focus moves to the repeat field.
     */
    final boolean validatePasswords() {
        if (oldPassword.equals(newPassword)) {
            CustomToast.showToast(this, getResources().getString(R.string.kNewPasswordSameToOld), Toast.LENGTH_SHORT);
            return false;
        }

        if (!newPassword.equals(newPasswordAgain)) {
            CustomToast.showToast(this, getResources().getString(R.string.kTwoPasswordNotSame), Toast.LENGTH_SHORT);
            newPasswordAgainEdit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestVerify() {

    }

    /**
     * Confirm is both disabled and stripped of its listener while any of the three passwords is
     * null or empty. For example, with the old password set, new "x" and the repeat empty, the
     * button does nothing.
     */
    final void updateConfirmButton() {
        if (TextUtils.isEmpty(oldPassword)
                || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(newPasswordAgain)) {
            confirmButton.setOnClickListener(null);
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setOnClickListener(clickListener);
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Not cancelable, so the back key cannot close it; it goes away through
     * setLoadingVisible(false) or onDestroy.
     */
    private Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        TextView textTip = (TextView) dialog.findViewById(R.id.textTip);
        textTip.setText(R.string.kLoading);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.password_edit_layout;
    }

    /**
     * A null ErrorInfo is ChangePasswordTask's success signal, and result 200 with the "password"
     * extra is what the starting activity receives. Codes 0x0102 and 0x0109 get fixed toasts, and
     * 0x0109 also refocuses the new-password field. Any other code shows the message the task
     * built.
     */
    @Override
    public void onError(String message, ErrorInfo e) {
        setLoadingVisible(false);

        if (e == null) {
            CustomToast.showToast(this, getResources().getString(R.string.kChangePasswordSuccess), Toast.LENGTH_SHORT);
            Intent intent = new Intent();
            intent.putExtra("password", newPassword.toString());
            PasswordEditActivity.this.setResult(200, intent);
            finish();
        } else {
            if (e.getErrorCode() == 0x0102) {
                CustomToast.showToast(this, getResources().getString(R.string.kOldPasswordNotCorrect), Toast.LENGTH_SHORT);
            } else if (e.getErrorCode() == 0x0109) {
                CustomToast.showToast(this, getResources().getString(R.string.kPasswordNotStrong), Toast.LENGTH_SHORT);
                newPasswordEdit.requestFocus();
            } else {
                CustomToast.showToast(this, message, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void initViews() {
        userNameView = (TextView) findViewById(R.id.password_edit_old_password);

        newPasswordEdit = (EditText) findViewById(R.id.password_edit_new_password);
        newPasswordAgainEdit = (EditText) findViewById(R.id.password_edit_new_password_again);

        newPasswordClearIcon = (ImageView) findViewById(R.id.password_edit_new_password_del);
        newPasswordAgainClearIcon = (ImageView) findViewById(R.id.password_edit_new_password_again_del);

        confirmButton = (TextView) findViewById(R.id.password_edit_confirm_button);
        backButton = (LinearLayout) findViewById(R.id.password_edit_back_button);
        verifyCodeBar = (VerifyCodeBar) findViewById(R.id.verifyCodeLayout);

        levelTextView = (TextView) findViewById(R.id.password_level_textView);
        levelRedView = findViewById(R.id.password_level_red);
        levelOrangeView = findViewById(R.id.password_level_orange);
        levelGreenView = findViewById(R.id.password_level_green);
    }

    @Override
    protected void initData() {
        // The presenter is a shared singleton, so setListener here replaces any listener
        // registered earlier, and later results reach this activity.
        presenter = PasswordPresenterImpl.getInstance();
        presenter.setListener(this);

        userNameView.setText(userName);
        updateConfirmButton();
    }

    @Override
    protected void initListeners() {
        newPasswordClearIcon.setOnClickListener(clickListener);
        newPasswordAgainClearIcon.setOnClickListener(clickListener);
        // Confirm starts without a listener. updateConfirmButton attaches it once every field is
        // filled.
        confirmButton.setOnClickListener(null);
        backButton.setOnClickListener(clickListener);
        newPasswordEdit.addTextChangedListener(new NewPasswordWatcher(this));
        newPasswordAgainEdit.addTextChangedListener(new AgainPasswordWatcher(this));
        newPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        newPasswordAgainEdit.setOnFocusChangeListener(new PasswordAgainFocusListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so these fields hold their values before the
        // base class's creation work runs. The keys match the bundle LoginErrorHandler builds.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        userName = bundle.getString("userName");
        port = bundle.getString("port");
        address = bundle.getString("address");
        securityLibVersion = bundle.getString("securityLibVersion");
        oldPassword = bundle.getString("password");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (loadingDialog5 != null) {
            loadingDialog5.dismiss();
        }

        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
