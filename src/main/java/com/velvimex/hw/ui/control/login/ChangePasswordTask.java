/*
 * Runs one password change off the main thread and reports the outcome through the presenter's
 * ErrorListener. doInBackground calls PasswordBusiness.register with the values captured in the
 * constructor. onPostExecute runs on the main thread and passes the message and error to
 * presenter.callback, so setListener must be called on the presenter before the task finishes.
 */
package com.velvimex.hw.ui.control.login;

import android.os.AsyncTask;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.login.PasswordBusiness;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.stareyes.hw.R;

class ChangePasswordTask extends AsyncTask<Object, Void, Boolean> {
    final PasswordPresenterImpl presenter;
    private String resultMessage;
    private ErrorInfo errorInfo;

    private String userName, port, address, securityLibVersion, oldPassword,
            newPassword, newPasswordAgain;

    public ChangePasswordTask(PasswordPresenterImpl presenter, String userName, String port, String address, 
    		String securityLibVersion, String oldPassword, String newPassword,
                              String newPasswordAgain) {
        this.presenter = presenter;
        this.userName = userName;
        this.port = port;
        this.address = address;
        this.securityLibVersion = securityLibVersion;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPasswordAgain = newPasswordAgain;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return runChangeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    protected Boolean runChangeRequest(Object... params) {
        ErrorInfo e = PasswordBusiness.getInstance().register(oldPassword, newPassword, userName, port,
        		address, securityLibVersion, newPasswordAgain);
        // Any nonzero error code counts as failure. The message is the kOperationFailed text, then
        // a comma, then the output of ErrorFormatter.formatError for the same error.
        if (e.getErrorCode() != 0) {
            errorInfo = e;
            resultMessage = ErrorFormatter.formatError(errorInfo);
            resultMessage = CustomApplication.getInstance().getString(R.string.kOperationFailed) + ","
                    + resultMessage;
            return false;
        }
        return true;
    }

    /**
     * A null ErrorInfo is the success signal. resultMessage is never set on that path, so the
     * listener receives (null, null). On failure it receives the built message and the error.
     */
    protected void handleResult(Boolean result) {
        if(result) {
            errorInfo = null;
        }
        presenter.callback.onError(resultMessage, errorInfo);
        super.onPostExecute(result);
    }
}
