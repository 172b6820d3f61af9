/*
 * Loads a bitmap off the UI thread through ResourceBusiness, using the string passed in;
 * onRequestVerify passes the view's user name. It then hands the bitmap to the view's showSnapshot
 * on the UI thread. showBitmap passes the bitmap whatever the result, so a failed load gives the
 * view null.
 */
package com.velvimex.hw.ui.control.login;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velvimex.hw.business.snapshot.ResourceBusiness;

class ServerLogoTask extends AsyncTask {
    final LoginControl control;
    private final String serverLogo;
    Bitmap bitmap = null;


    public ServerLogoTask(LoginControl control, String serverLogo2) {
        super();
        this.control = control;
        this.serverLogo = serverLogo2;
    }

    protected Boolean loadBitmap(Object... params) {
        this.bitmap = ResourceBusiness.getInstance().loadBitmap(this.serverLogo);
        if (this.bitmap != null) {
            return true;
        }
        return false;
    }

    protected void showBitmap(Boolean result) {
        this.control.view.showSnapshot(this.bitmap);
        // Clears the task's reference once the view has received the bitmap.
        this.bitmap = null;
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        return loadBitmap(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        showBitmap((Boolean) result);
    }
}
