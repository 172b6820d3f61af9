/*
 * Background half of the loading flow. loadInBackground seeds four stored values on the first run
 * and compares the stored app version with the installed one. It then either attempts auto-login
 * through LoadingControl or records the new version, and pads the run to two seconds.
 * onPostExecute maps the resulting LoadingStatus onto one of the three ReadyView callbacks of
 * control.navigator.
 */
package com.velvimex.hw.ui.control.loading;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.RandomUtils;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;

class LoadingTask extends AsyncTask<Object, Void, LoadingStatus> {
    final LoadingControl control;

    LoadingTask(LoadingControl control) {
        this.control = control;
    }


    protected LoadingStatus loadInBackground(Object... args) {
        LoadingStatus status = LoadingStatus.LOADING_GO_LOGIN;
        long start = System.currentTimeMillis();
        String token = LocalConfigBusiness.getInstance().getActionCapture();
        // An empty stored value from getActionCapture marks a first run; all four values are
        // generated together, so later runs skip this block.
        if (TextUtils.isEmpty(token)) {
            String randomNickName = RandomUtils.randomIntString(
                    control.randomMin, control.randomMax);
            LocalConfigBusiness.getInstance().setActionCapture(randomNickName);
            String randomPushToken = RandomUtils.randomIntString(
                    control.randomMin, control.randomMax);
            LocalConfigBusiness.getInstance().setActionCall(randomPushToken);
            String randomPhoneToken = RandomUtils.randomIntString(
                    control.randomMin, control.randomMax);
            LocalConfigBusiness.getInstance().setActionNone(randomPhoneToken);
            String deviceToken = RandomUtils.randomIntString(
                    control.randomMin, control.randomMax);
            LocalConfigBusiness.getInstance().setActionRecord(deviceToken);
        }

        control.cachedDate = LocalConfigBusiness.getInstance().getCurrentVersion();
        String VersionName = SystemUtil.getAppVersionName();
        // Auto-login is tried only when a version was stored before and equals the current version
        // name exactly; a first run or any version change yields LOADING_GO_NAVIGATE instead.
        if (!TextUtils.isEmpty(control.cachedDate)
                && (control.cachedDate.compareTo(VersionName) == 0)) {
            status = control.autoLogin();
        } else {
            status = LoadingStatus.LOADING_GO_NAVIGATE;
            // Storing the new version here means the next launch of the same build goes to
            // auto-login.
            LocalConfigBusiness.getInstance().setCurrentVersion(VersionName);
        }

        long end = System.currentTimeMillis();

        // keep the loading screen visible for at least two seconds
        if ((end - start) < 2000) {
            try {
                // Example: if the work took 500 ms, this sleeps 1500 ms; at 2000 ms or more there
                // is no wait.
                Thread.sleep((2000 - (end - start)));
            } catch (InterruptedException e) {
                // An interrupt only cuts the wait short; the computed status is still returned.
                e.printStackTrace();
            }
        }
        return status;
    }

    @Override
    protected LoadingStatus doInBackground(Object[] params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(LoadingStatus loadingStatus) {
        handleResult(loadingStatus);
    }

    protected void handleResult(LoadingStatus loadingStatus) {
        // Cleared first, so every route except a successful auto-login leaves the app marked as
        // not logged in.
        CustomApplication.getInstance().setLoggedIn(false);
        switch (loadingStatus) {
            case LOADING_AUTO_LOGIN_SUCCESS:
                CustomApplication.getInstance().setLoggedIn(true);
                control.navigator.reset();
                break;
            case LOADING_GO_LOGIN:
                // needVerifyCode is true only if a failed login reported error 112.
                control.navigator.setEnabled(control.needVerifyCode);
                break;
            case LOADING_GO_NAVIGATE:
                control.navigator.onDone();
                break;
            default:    
                break;
        }
    }
}
