/*
 * Restores the saved auto-start view when the settings presenter is created. If auto-live preview
 * is on, the background step reads the stored serialized view and asks the server to deserialize
 * it, recording the resulting error code. On the main thread the activity is told whether an auto
 * view is set and which one. An empty stored string, or error 926 with no view, switches the
 * preview flag off in local config.
 */
package com.velvimex.hw.ui.control.view;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUIView;

class ViewDeserializeTask extends AsyncTask<Void, Void, DOView> {
    final AutoLiveViewSettingPresenter presenter;
    private ErrorInfo                   loadError;

    ViewDeserializeTask(AutoLiveViewSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected DOView doInBackground(Void... arg0) {
        return loadViewFromServer(arg0);
    }

    protected DOView loadViewFromServer(Void... arg0) {
        if (presenter.isAutoLiveOn()) {
            DOServer server = SessionManager.getInstance().getServer();
            String deserial = LocalConfigBusiness.getInstance()
                    .getAutoStartView();
            // An empty stored string means no view was chosen. The preview flag is turned off
            // here, so later starts skip the load.
            if (TextUtils.isEmpty(deserial)) {
                LocalConfigBusiness.getInstance().setAutoStartViewPreview(false);
                return null;
            } else {
                JNIError error = new JNIError();
                DOView view = server.deserializeView(deserial, error);
                // loadError is set after every deserialize attempt, whether it succeeded or not.
                // That lets onViewLoaded tell an attempted load (non-null) from a skipped one
                // (null).
                loadError = new ErrorInfo(error.errorCode, "C");
                return view;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(final DOView view) {
        onViewLoaded(view);
    }

    protected void onViewLoaded(final DOView view) {
        // Pairs with the showLoading in onPreExecute.
        presenter.activity.hideLoading();
        // There are three outcomes. Code 926 with no view turns preview off and clears the auto
        // view. No attempt and no view simply clears the auto view. In every other case the view
        // is set only when preview is on and a view came back, so a null view with any other code
        // leaves the activity unchanged.
        if (view == null && loadError != null
                && loadError.getErrorCode() == 926) {
            LocalConfigBusiness.getInstance().setAutoStartViewPreview(false);
            presenter.activity.setAutoView(false,null);
        } else if (loadError == null && view == null) {
            presenter.activity.setAutoView(false,null);
        } else {
            // The preview flag is read again here on the main thread before the view is applied.
            if (presenter.isAutoLiveOn() && view != null) {
                presenter.activity.setAutoView(true, (IUIView) view);
            }
            super.onPostExecute(view);
        }
    }

    @Override
    protected void onPreExecute() {
        presenter.activity.showLoading();
        super.onPreExecute();
    }

}
