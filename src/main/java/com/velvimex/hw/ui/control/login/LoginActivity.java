/*
 * Drives a login form made of a server address, a user name, a password, an optional verification
 * code bar and two login-type tabs. The presenter built in initData holds the server history list,
 * the parsed host and port, and the per-type account fields and flags. switchLoginType saves the
 * outgoing tab's values into the presenter before loading the other tab's values. doLogin
 * validates the input, resolves the address and calls presenter.startLogin, and the presenter
 * answers through the SnapshotView callbacks (onResult, onReport, onCaptured, onRetry,
 * showSnapshot). On success the activity stack is cleared and MainActivity opens; password-policy
 * errors go to the handler as message 111.
 */
package com.velvimex.hw.ui.control.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.velvimex.hw.app.ActivityStack;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.FlurryUtil;
import com.velvimex.hw.base.util.NetworkUtils;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.store.ItemStore;
import com.velvimex.hw.store.ObjectListCache;
import com.velvimex.hw.ui.component.ClearEditText;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.component.VerifyCodeBar;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.PtzPanelView;
import com.velvimex.hw.ui.control.callback.SnapshotView;
import com.velvimex.hw.ui.control.entity.LoginInfo2;
import com.velvimex.hw.ui.control.main.MainActivity;
import com.stareyes.hw.R;

/**
 * Login screen. Login type 0 is the normal tab and 1 is the domain tab. The presenter is built in
 * initData and keeps a user name, cascaded flag and remember-password flag for each type.
 */
public class LoginActivity extends BaseActivity implements OnClickListener, OnEditorActionListener,SnapshotView {


    private LinearLayout domainLayout;

    private LinearLayout normalLayout;

    private TextView domainText;

    private TextView normalText;
    
    /**
     * Selected tab, 0 or 1. It is passed to startLogin and indexes the presenter's per-type
     * account field and flags.
     */
    private int loginType;
    
    /**
     * Receives message 111 from onReport, carrying the login details together with an error title
     * and message.
     */
    private Handler handler = new LoginErrorHandler(this);

    MessageDialog progressDialog;
    ClearEditText usernameEdit;

    ClearEditText passwordEdit;

    private Button loginButton;

    VerifyCodeBar verifyCodeBar;

    ImageView verifyCodeImg;

    ClearEditText verifyCodeEdit;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * never exits.
     */
    private long lastBackPressTime;

    CheckBox cascadedUserCheck;

    ScrollView scrollView;

    ClearEditText serverAddressEdit;

    ImageView serverHistoryExpand;

    private ListView serverHistoryList;

    /**
     * Set by resolveServerAddress to the presenter's formatted form of the parsed host and port.
     */
    private String serverAddress = "";

    CheckBox rememberPasswordCheck;

    PtzPanelView presenter;

    private ServerAddressAdapter serverHistoryAdapter;

    /**
     * onActivityResult takes a returned password and logs in again only for this request code with
     * result 200.
     */
    static int passwordRequestCode = 100;
    
    private LinearLayout editLayout;
    private LinearLayout hideSoftLayout;
    private LinearLayout allLayout;
    LinearLayout serverHistoryLayout;

    /**
     * Sizes the history panel by entry count. Zero hides it, and one and two each use their own
     * dimension. Any count of three or more gets the same three-row height, so the panel does not
     * grow past that size.
     */
    void setServerListHeight(int size){
    	if(size<=0){
    		serverHistoryLayout.setVisibility(View.GONE);
    	}
    	else if(size==1){
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.login_server_address_list_one));
        	serverHistoryLayout.setLayoutParams(params);
        }
        else if(size==2){
        	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.login_server_address_list_two));
        	serverHistoryLayout.setLayoutParams(params);
        }
        else if(size>=3)
        {
        	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.login_server_address_list_three));
        	serverHistoryLayout.setLayoutParams(params);
        }
    }

    /**
     * When flag is false the keyboard is hidden through the view's window token; when true it is
     * forced open for the view.
     */
    void setSoftInputVisible(View view,boolean flag){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(!flag){
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		else{
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
    }

    /**
     * Fills the form from a saved history entry and moves to the entry's tab without saving the
     * old tab's values. The address text joins getUserName and getPortText with a colon.
     * getServerHost is stored as the account for the entry's type and then read back into the user
     * name field.
     */
    void applyServerEntry(LoginInfo2 dbLoginInfo)
    {
    	serverAddressEdit.setText(dbLoginInfo.getUserName() + ":" + dbLoginInfo.getPortText());
    	if(dbLoginInfo.getLoginType()==0){
    		loginType = 0;
    		normalLayout.setEnabled(false);
        	domainLayout.setEnabled(true);
        	normalLayout.setSelected(true);
        	domainLayout.setSelected(false);
        	normalText.setSelected(true);
        	domainText.setSelected(false);
        	presenter.setAccountField(0, dbLoginInfo.getServerHost());
    	}
    	else{
    		loginType = 1;
    		normalLayout.setEnabled(true);
        	domainLayout.setEnabled(false);
        	normalLayout.setSelected(false);
        	domainLayout.setSelected(true);
        	normalText.setSelected(false);
        	domainText.setSelected(true);
        	presenter.setAccountField(1, dbLoginInfo.getServerHost());
    	}

    	usernameEdit.setText(this.presenter.getAccountField(dbLoginInfo.getLoginType()));

    	// The password is filled only when it is non-empty and remembered; otherwise it is emptied.
    	if (!TextUtils.isEmpty(dbLoginInfo.getServerName()) && dbLoginInfo.isRemember()) {
            rememberPasswordCheck.setChecked(true);
            passwordEdit.setText(dbLoginInfo.getServerName());
        } else {
            passwordEdit.setText("");
            rememberPasswordCheck.setChecked(false);
        }


    	// Only user type 1 ticks the cascaded box; every other value clears it.
    	if(dbLoginInfo.getUserType()==1)
        {
    		cascadedUserCheck.setChecked(true);
        }
        else
        {
        	cascadedUserCheck.setChecked(false);
        }
    }

    /**
     * Hiding also deselects the expand arrow. Showing is skipped when the presenter's list is
     * empty, so this method never opens an empty panel.
     */
    private void setServerListVisible(boolean visible){
    	if(!visible){
    		serverHistoryLayout.setVisibility(View.GONE);
    		serverHistoryExpand.setSelected(false);
    	}
    	else{
    		if(presenter.getServerList().size()>0){
	    		serverHistoryLayout.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    /**
     * With focusable true the view argument is ignored. The user name, password and verification
     * code fields lose focus and focusability, and the first two are greyed. The address field is
     * unfocused only while the history panel is hidden. With false, the given view alone is made
     * focusable, focused, and given a forced keyboard.
     */
    void setEditFocus(boolean focusable,View view){
    	if(focusable){
    		passwordEdit.setClearIconVisible(false);
    		usernameEdit.setClearIconVisible(false);
    		
    		passwordEdit.setFocusable(false);
    		usernameEdit.setFocusable(false);
    		verifyCodeEdit.setFocusable(false);
    			
    		passwordEdit.clearFocus();
    		usernameEdit.clearFocus();
    		verifyCodeEdit.clearFocus();
    		
    		passwordEdit.setBackgroundColor(this.getResources().getColor(R.color.login_edit_no_foucs));
    		usernameEdit.setBackgroundColor(this.getResources().getColor(R.color.login_edit_no_foucs));
    		
    		usernameEdit.setTextColor(this.getResources().getColor(R.color.login_edit_no_foucs_text));
    		if(serverHistoryLayout.getVisibility()!=View.VISIBLE){
    			serverAddressEdit.setClearIconVisible(false);
    			serverAddressEdit.setFocusable(false);
    			serverAddressEdit.clearFocus();
    		}
    	}
    	else{
    		view.setFocusable(true);
	        view.setFocusableInTouchMode(true);
	        view.requestFocus();
	        setSoftInputVisible(view,true);
    	}
    }

    /**
     * Returns at once while the edit layout is gone. The values on screen are saved under the
     * other index: choosing 0 stores them as type 1, and choosing 1 stores them as type 0. The
     * form is then reloaded for newLoginType with an empty password, a hidden verification bar and
     * a reset code. Example: switching to tab 1 stores the typed name as account 0 and shows
     * account 1.
     */
    private void switchLoginType(int newLoginType)
    {
    	if(editLayout.getVisibility()==View.GONE){
    		return;
    	}
    	loginType = newLoginType;
        if (newLoginType == 0) {
        	normalLayout.setEnabled(false);
            domainLayout.setEnabled(true);
            normalLayout.setSelected(true);
            domainLayout.setSelected(false);
            normalText.setSelected(true);
            domainText.setSelected(false);
        	presenter.setAccountField(1, usernameEdit.getText().toString());
			presenter.setOptionFlagSecond(1, cascadedUserCheck.isChecked());
			presenter.setOptionFlag(1, rememberPasswordCheck.isChecked());
        }
        else
        {
        	normalLayout.setEnabled(true);
            domainLayout.setEnabled(false);
            normalLayout.setSelected(false);
            domainLayout.setSelected(true);
            normalText.setSelected(false);
            domainText.setSelected(true);
        	presenter.setAccountField(0, usernameEdit.getText().toString());
			presenter.setOptionFlagSecond(0, cascadedUserCheck.isChecked());
			presenter.setOptionFlag(0, rememberPasswordCheck.isChecked());
        }

        setEditFocus(true, serverAddressEdit);
    	passwordEdit.setText("");
    	usernameEdit.setText(this.presenter.getAccountField(newLoginType));
    	cascadedUserCheck.setChecked(presenter.getOptionFlagSecond(newLoginType));
    	rememberPasswordCheck.setChecked(presenter.getOptionFlag(newLoginType));
    	verifyCodeBar.setBarVisible(false);
    	presenter.resetVerifyCode();
    }

    /**
     * Requires non-empty user name, password and server address. While the verification bar is
     * visible, its toString() must also be non-empty; a hidden bar is not checked.
     */
    final void updateLoginButtonState() {
        boolean accountOk = usernameEdit.getText().length() > 0;
        boolean passwordOk = passwordEdit.getText().length() > 0;
        boolean serverAddressOk = serverAddressEdit.getText().length() > 0;
        boolean verifyOk;

        if (verifyCodeBar.toString().length() > 0) {
            verifyOk = true;
        } else {
            verifyOk = false;
        }

        if (verifyCodeBar.getVisibility() == View.VISIBLE) {
            if (accountOk && passwordOk && serverAddressOk && verifyOk) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        } else if (accountOk && passwordOk && serverAddressOk) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * The address is shown as host:port only when a host is saved. The password comes from
     * getSavedAccount only when that value is non-empty and auto-login is enabled. Saved server
     * type 1 ticks the cascaded box. The user name field is left as it is.
     */
    private void restoreSavedLogin(){
    	if (!TextUtils.isEmpty(this.presenter.getServerAddress())) {
            serverAddressEdit.setText(this.presenter.getServerAddress() + ":" + this.presenter.getServerPort());
        }

        if (!TextUtils.isEmpty(this.presenter.getSavedAccount()) && this.presenter.isAutoLoginEnabled()) {
            passwordEdit.setText(this.presenter.getSavedAccount());
            rememberPasswordCheck.setChecked(true);
        } else {
            passwordEdit.setText("");
            rememberPasswordCheck.setChecked(false);
        }

        if (this.presenter.getSavedServerType() == 1) {
            cascadedUserCheck.setChecked(true);
        } else {
            cascadedUserCheck.setChecked(false);
        }
    }

    /**
     * Each check, in order, shows a toast and stops on failure: address format, network, parsed
     * host, user name, password, then the code while its bar is shown. Only after all of them pass
     * does the loading dialog appear and startLogin run.
     */
    private void doLogin()
    {
    	Boolean rememberPassword = rememberPasswordCheck.isChecked();
    	if (!this.presenter.isServerAddressValid(serverAddressEdit.getText().toString())) {
            CustomToast.showToast(LoginActivity.this, getString(R.string.kInvalidServer), Toast.LENGTH_SHORT);
        } else {
            // Parses the field into the presenter's host and port before the host check below
            // reads them.
            resolveServerAddress();
            if (NetworkUtils.isNetworkAvailable()) {
                if (TextUtils.isEmpty(this.presenter.getServerAddress())) {
                    CustomToast.showToast(this, R.string.kPlsIputServerAddr, Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    CustomToast.showToast(this, R.string.kUserNameEmpty, Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    CustomToast.showToast(this, R.string.kPassWordEmpty, Toast.LENGTH_SHORT);
                } else if (verifyCodeBar.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifyCodeBar.toString())) {
                    CustomToast.showToast(this, R.string.kVerifyCodeEmpty, Toast.LENGTH_SHORT);
                } else {
                    showLoading();

                    String userName = usernameEdit.getText().toString();
                    String password = passwordEdit.getText().toString();
                    // Stays null when the bar is hidden, so startLogin gets no code; the cascaded
                    // box is sent as 1 or 0.
                    String verifyCode = null;
                    if (verifyCodeBar.getVisibility() == View.VISIBLE) {
                        verifyCode = verifyCodeBar.toString();
                    }

                    Boolean isCascadedUser = cascadedUserCheck.isChecked();
                    presenter.startLogin(userName, password, loginType,
                            isCascadedUser ? 1 : 0, verifyCode, rememberPassword);
                }
            } else {
                CustomToast.showToast(this, R.string.kNoNetworkConnnect, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The presenter parses the field first. If its host or its port is null, both are formatted as
     * empty strings.
     */
    private void resolveServerAddress() {
        serverAddress = serverAddressEdit.getText().toString();

        this.presenter.parseServerAddress(serverAddress);

        String ip = "";
        String port = "";
        if (this.presenter.getServerAddress() != null && this.presenter.getServerPort() != null) {
            ip = this.presenter.getServerAddress();
            port = this.presenter.getServerPort();
        }

        this.serverAddress = this.presenter.formatServerAddress(ip, port);
    }
    
    /**
     * Listener handed to the history adapter; it is built with this activity.
     */
    private ServerAddressSelectListener createServerHistoryCallback() {
		return new EntityAddListener(this);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

	/**
	 * Shows the verification image, then sets the login button from the three text fields only,
	 * without reading the code entry.
	 */
	@Override
	public void showSnapshot(Bitmap snapshotBitmap) {
		 verifyCodeBar.showBitmap(snapshotBitmap);

	        if (!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString()) && !TextUtils.isEmpty(serverAddressEdit.getText().toString())) {
	            loginButton.setEnabled(true);
	        } else {
	            loginButton.setEnabled(false);
	        }
		
	}

	@Override
	public void handleError(ErrorInfo info) {
	}

	@Override
	public void onCaptured(String picPath, int loginType, Boolean flag) {
		// The bar is shown or hidden by flag before the form moves to the reported login type.
		if (flag) {
            verifyCodeBar.setBarVisible(true);
        } else {
            verifyCodeBar.setBarVisible(false);
        }

		switchLoginType(loginType);
	}

	@Override
	public void onReport(String url, ErrorInfo errorInfo, String userName,
			String port, String address, String securityLibVersion) {
		String errorTitle = "";
        String errorMessage = "";

        // Codes 263 to 266 each pick a title and message. Any other code leaves both empty
        // strings.
        if (errorInfo.getErrorCode() == 263) {
            errorTitle = getResources().getString(R.string.kPasswordExpired);
            errorMessage = getResources().getString(R.string.kPasswordExpiredMsg);
        } else if (errorInfo.getErrorCode() == 264) {
            errorTitle = getResources().getString(R.string.kPasswordReset);
            errorMessage = getResources().getString(R.string.kPasswordResetMsg);
        } else if (errorInfo.getErrorCode() == 265) {
            errorTitle = getResources().getString(R.string.kPasswordNotStrong);
            errorMessage = getResources().getString(R.string.kPasswordNotStrongMsg);
        } else if (errorInfo.getErrorCode() == 266) {
            errorTitle = getResources().getString(R.string.kFirstLogin);
            errorMessage = getResources().getString(R.string.kFirstLoginTip);
        }

        hideLoading();

        Bundle bd = new Bundle();
        bd.putString("userName", userName);
        bd.putString("port", port);
        bd.putString("address", address);
        bd.putString("securityLibVersion", securityLibVersion);
        // The password is read from the field, not from the callback arguments.
        bd.putString("password", passwordEdit.getText().toString());
        bd.putString("errorTitle", errorTitle);
        bd.putString("errorMessage", errorMessage);
        Message msg = handler.obtainMessage();
        msg.setData(bd);
        msg.what = 111;
        handler.sendMessage(msg);
		
	}

	@Override
	public void onResult(boolean success, String cmsVersion,
			ErrorInfo errorInfo) {
		hideLoading();

        // On failure, codes 263 to 266 get no toast here because onReport handles them.
        if (!success) {
            if (errorInfo.getErrorCode() != 263
                    && errorInfo.getErrorCode() != 264
                    && errorInfo.getErrorCode() != 265
                    && errorInfo.getErrorCode() != 266) {
                String errorHint = CustomApplication.getInstance().getString(R.string.kLoginFailed) + "," + ErrorFormatter.formatError(errorInfo);
                // -1 marks a missing server session, which keeps the remaining-attempts text out
                // of the hint.
                int leftRetryCount = -1;

                DOServer server = SessionManager.getInstance().getServer();
                if (server != null) {
                    leftRetryCount = server.getRetryCount();
                }

                // With a count of 0 or more and code 214 or 112, the kRemainingAttempts text and
                // the count are appended. Example: a count of 2 ends the hint with that text
                // followed by 2.
                if (leftRetryCount >= 0 && (errorInfo.getErrorCode() == 214 || errorInfo.getErrorCode() == 112)) {
                    errorHint = CustomApplication.getInstance().getString(R.string.kLoginFailed) + "," + ErrorFormatter.formatError(errorInfo) + ".   " + CustomApplication.getInstance().getString(R.string.kRemainingAttempts) + leftRetryCount;
                } else if (errorInfo.getErrorCode() == 214) {
                    errorHint = CustomApplication.getInstance().getString(R.string.kLoginFailed) + "," + ErrorFormatter.formatError(errorInfo);
                }
                CustomToast.showToast(LoginActivity.this, errorHint, Toast.LENGTH_SHORT);

                handleError(errorInfo);
            }
        } else {
            ObjectListCache.getInstance().onListUpdated(null);
            ActivityStack.finishAll();
            if(CustomApplication.getInstance().getLoginMode()==0){
                // In login mode 0, PASSWORD_RISK true is added when isVersionCompatible returns
                // true for the typed user name and password.
                boolean passwordStatus=presenter.isVersionCompatible(LoginActivity.this,usernameEdit.getText().toString(),passwordEdit.getText().toString());
                if(passwordStatus){
	                Bundle bd = new Bundle();
	                bd.putBoolean("PASSWORD_RISK", true);
	                SystemUtil.startActivityWithExtras(LoginActivity.this, MainActivity.class, bd);
                }
                else{
                   	SystemUtil.startActivityWithExtras(LoginActivity.this, MainActivity.class, null);
                }
            }else{
            	SystemUtil.startActivityWithExtras(LoginActivity.this, MainActivity.class, null);
            }

            FlurryUtil.startFlurrySession(LoginActivity.this);

            // The server version is logged with the prefix Express for server type 0 and
            // Professional otherwise, and only when a session server exists.
            String versionString = "";
            if (SessionManager.getInstance().getServer() != null) {
                if (SessionManager.getInstance().getServer().getServerType() == 0) {
                    versionString = "Express " + SessionManager.getInstance().getServer().getServerVersion();
                } else {
                    versionString = "Professional " + SessionManager.getInstance().getServer().getServerVersion();
                }
                FlurryUtil.logCmsVersion(versionString);
            }

            finish();
        }
		
	}

	/**
	 * Binds the widget fields. The other methods dereference them, so they stay null until this
	 * runs.
	 */
	@Override
	protected void initViews() {
		normalLayout=(LinearLayout) findViewById(R.id.normalWhiteTextLayout);
	    domainLayout=(LinearLayout) findViewById(R.id.domainWhiteTextLayout);
	    normalText=(TextView) findViewById(R.id.normalWhiteText);
	    domainText=(TextView) findViewById(R.id.domainWhiteText);
	    usernameEdit = (ClearEditText) findViewById(R.id.usernameEditText);
        passwordEdit = (ClearEditText) findViewById(R.id.passwordEditText);
        loginButton = (Button) findViewById(R.id.loginButton);
        verifyCodeBar = (VerifyCodeBar) findViewById(R.id.verifyCodeLayout);
        verifyCodeImg = (ImageView) findViewById(R.id.verifyCodeImg);
        verifyCodeEdit = (ClearEditText) findViewById(R.id.verifyCodeEditText);
        cascadedUserCheck = (CheckBox) findViewById(R.id.cascadedUserCheckBox);
        scrollView = (ScrollView) findViewById(R.id.scrollviewlayout);
        serverAddressEdit = (ClearEditText) findViewById(R.id.server_address_edit);
        serverHistoryExpand = (ImageView) findViewById(R.id.sever_history_expand);
        serverHistoryList = (ListView) findViewById(R.id.server_address_history_List);
        editLayout=(LinearLayout) findViewById(R.id.edit_layout);
        rememberPasswordCheck = (CheckBox) findViewById(R.id.rememberPassword);
        allLayout=(LinearLayout) findViewById(R.id.alllayout);
        hideSoftLayout=(LinearLayout) findViewById(R.id.hideSoft);
        serverHistoryLayout=(LinearLayout) findViewById(R.id.server_address_history_List_layout);
		
	}

	/**
	 * Marks the login screen as shown, builds the presenter from the intent, and lets it handle
	 * verification bar refreshes. The saved server is loaded before the adapter and panel height
	 * read getServerList. Saved values are restored, and the form ends with no field focused.
	 */
	@Override
	protected void initData() {
		CustomApplication.getInstance().setLoginShown(true);
		
        presenter = new LoginControl(this,getIntent());
        verifyCodeBar.setRefreshListener(presenter);
        presenter.loadSavedServer();

        serverHistoryAdapter=new ServerAddressAdapter(this,
				presenter.getServerList(),
				createServerHistoryCallback());
        serverHistoryList.setAdapter(serverHistoryAdapter);
        setServerListHeight(presenter.getServerList().size());
        restoreSavedLogin();
        setEditFocus(true,serverAddressEdit);
        setEditFocus(true,usernameEdit);
        setEditFocus(true,passwordEdit);
	}

	@Override
	protected void initListeners() {
		 loginButton.setOnClickListener(this);
		 normalLayout.setOnClickListener(this);
		 domainLayout.setOnClickListener(this);
	     passwordEdit.setOnClickListener(this);
	     usernameEdit.setOnClickListener(this);
	     serverAddressEdit.setOnClickListener(this);
	     verifyCodeEdit.setOnClickListener(this);
		 usernameEdit.setOnEditorActionListener(this);
	     passwordEdit.setOnEditorActionListener(this);
	     serverAddressEdit.setOnEditorActionListener(this);
	     verifyCodeEdit.setOnEditorActionListener(this);
	     serverHistoryList.setOnTouchListener(new ScrollTouchListener(this));
	     
	     serverAddressEdit.setOnFocusChangeListener(new UserNameFocusListener(this));
	     usernameEdit.setOnFocusChangeListener(new PortFocusListener(this));
	     passwordEdit.setOnFocusChangeListener(new AddressFocusListener(this));
	     verifyCodeEdit.setOnFocusChangeListener(new SecurityLibFocusListener(this));
	     serverAddressEdit.addTextChangedListener(new ServerAddressTextWatcher(this));
	     usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
	     passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	     verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
	     serverHistoryExpand.setOnClickListener(this);
	     serverHistoryList.setOnItemClickListener(new AccountItemClickListener(this));
	     allLayout.setOnClickListener(this);
	     hideSoftLayout.setOnClickListener(this);
	}

	 /**
	  * Shows the verification bar and disables the login button.
	  */
	 @Override
	    public void onRetry() {
	        verifyCodeBar.setBarVisible(true);
	        loginButton.setEnabled(false);
	    }

	    /**
	     * Uses the MAC address from SystemUtil, with an empty string in place of null.
	     */
	    @Override
	    public String getCameraName() {
	        String deviceName = SystemUtil.getMacAddress(this);
	        if (deviceName == null) {
	            deviceName = "";
	        }
	        return deviceName;
	    }

	    @Override
	    public void clearState() {
	        netHandler.bindItem(null, -1);
	    }

	    /**
	     * Empty input is returned as null rather than as an empty string.
	     */
	    @Override
	    public String getUserName() {
	        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
	            return null;
	        }
	        return usernameEdit.getText().toString();
	    }
	    
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	        // Result 200 puts the returned password extra into the field and logs in again with
	        // the bar hidden. Result 300 from any request only hides the bar.
	        if (requestCode == passwordRequestCode && resultCode == 200) {

	            verifyCodeBar.setBarVisible(false);
	            String password = data.getStringExtra("password");
	            this.passwordEdit.setText(password);
	            this.doLogin();

	        } else if (resultCode == 300) {
	            verifyCodeBar.setBarVisible(false);
	        }
	    }
	/**
	 * Background taps (alllayout, hideSoft) unfocus the fields, hide the keyboard and close the
	 * history panel. Tapping a field focuses it and closes an open panel. The expand arrow
	 * unfocuses the fields and toggles the panel.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alllayout:
			setEditFocus(true,allLayout);
			setSoftInputVisible(allLayout,false);
			setServerListVisible(false);
            break;
		case R.id.normalWhiteTextLayout:
			switchLoginType(0);
            break;
		case R.id.domainWhiteTextLayout:
			switchLoginType(1);
			break;
		case R.id.server_address_edit:
            if(serverHistoryLayout.getVisibility()==View.VISIBLE)
            {
            	setServerListVisible(false);
            }
            
            setEditFocus(false,serverAddressEdit);
			break;
		case R.id.sever_history_expand:
			setEditFocus(true,allLayout);
			setSoftInputVisible(hideSoftLayout,false);
            if(serverHistoryLayout.getVisibility()==View.VISIBLE)
            {
            	setServerListVisible(false);
            }
            else
            {
            	setServerListVisible(true);
            }
			break;
		case R.id.hideSoft:
			setEditFocus(true,hideSoftLayout);
			setSoftInputVisible(hideSoftLayout,false);
			setServerListVisible(false);
			break;
		case R.id.usernameEditText:
			setEditFocus(false,usernameEdit);
			if(serverHistoryLayout.getVisibility()==View.VISIBLE)
			{
				setServerListVisible(false);
			}
			break;
		case R.id.passwordEditText:
			setEditFocus(false,passwordEdit);
			if(serverHistoryLayout.getVisibility()==View.VISIBLE)
			{
				setServerListVisible(false);
			}
			break;
		case R.id.loginButton:
			doLogin();
			break;
		case R.id.verifyCodeEditText:
			setEditFocus(false,verifyCodeEdit);
			if(serverHistoryLayout.getVisibility()==View.VISIBLE)
			{
				setServerListVisible(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	setEditFocus(true,serverAddressEdit);
        	setEditFocus(true,passwordEdit);
        	setEditFocus(true,usernameEdit);
        	setEditFocus(true,verifyCodeEdit);

            // close input
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();

            if (now - lastBackPressTime > 2000) {
                CustomToast.showToast(LoginActivity.this, R.string.kClickAgainExit, Toast.LENGTH_SHORT);
                lastBackPressTime = now;
            } else {
            	ActivityStack.finishAll();
            	System.exit(0);
            }
        }
        return true;
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		setSoftInputVisible(serverAddressEdit,false);
	}

	@Override
    protected void onResume() {

        CustomApplication.getInstance().setNeedLogout(false);

        if (SessionManager.getInstance().getServer() != null) {
            SessionManager.getInstance().getServer().clearAllBuffer();
        }

        ItemStore.getInstance().clear();

        if (!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString()) && !TextUtils.isEmpty(serverAddressEdit.getText().toString())) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }

        super.onResume();
    }

	@Override
	protected void onStop() {
		// Passing true unfocuses all fields regardless of the view argument.
		setEditFocus(true,usernameEdit);
		super.onStop();
	}
}
