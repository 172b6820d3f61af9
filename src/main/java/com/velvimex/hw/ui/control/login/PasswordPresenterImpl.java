/*
 * Process-wide presenter for the password change. getInstance creates the single instance on the
 * first call. setListener records the receiver of results. saveParams starts a ChangePasswordTask,
 * which reads callback when it completes.
 */
package com.velvimex.hw.ui.control.login;

import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ErrorListener;
import com.velvimex.hw.ui.control.callback.PlaybackPanel;

import java.util.Timer;
import java.util.concurrent.Executors;

public class PasswordPresenterImpl extends AbstractEmptyBase implements PlaybackPanel {
    ErrorListener callback;
    private Timer timer;
    private static PlaybackPanel instance;

    /**
     * The method is synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized PlaybackPanel getInstance() {
        if (instance == null) {
            instance = new PasswordPresenterImpl();
        }
        return instance;
    }

    @Override
    public void onRequestVerify() {

    }

    @Override
    public void setListener(ErrorListener callback) {
        this.callback = callback;
    }

    @Override
    public void saveParams(String userName, String port, String address, String securityLibVersion, String oldPassword,
                           String newPassword, String newPasswordAgain) {
        // Each call runs the task on a newly created cached thread pool rather than on AsyncTask's
        // default executor.
        new ChangePasswordTask(this, userName, port, address, securityLibVersion, oldPassword, newPassword,
                newPasswordAgain).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void release() {
        // The timer is cancelled only if one was assigned. The callback stays in place after
        // release.
        if (timer != null) {
            timer.cancel();
        }
    }
}
