/*
 * Loads a page of views for the view list screen. The background step asks the resource business
 * whether the requested page is allowed and keeps the formatted last error on failure. The
 * main-thread step hides the spinner, resets the list state, and then shows either the error or
 * the views now held together with the next-page flag. The presenter's firstLoad flag decides
 * whether the spinner appears, and the first task to run clears it.
 */
package com.velvimex.hw.ui.control.view;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.snapshot.ResourceBusiness;
import com.velvimex.hw.business.upload.ImageProvider;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;
import com.velvimex.hw.ui.model.IUIView;

import java.util.List;

class ViewListLoadTask extends AsyncTask<Object, Void, Boolean> {
    final ViewListPresenter presenter;
    private PAGE_SERIAL             serial;
    private String                  errorMessage;
    private ErrorInfo               lastError;

    public ViewListLoadTask(ViewListPresenter presenter, PAGE_SERIAL serial) {
        this.presenter = presenter;
        this.serial = serial;
    }

    @Override
    protected Boolean doInBackground(Object... arg0) {
        boolean success = true;
        // Cleared after onPreExecute has already read it, so only the first task shows the spinner
        // and later refreshes or next-page loads do not.
        presenter.firstLoad = false;

        ImageProvider rb = ResourceBusiness.getInstance();
        if (!rb.isPageAllowed(serial)) {
            lastError = ErrorManager.getInstance().getLastError();
            errorMessage = ErrorFormatter.formatError(lastError);
            success = false;
        }
        return success;
    }

    @Override
    protected void onPreExecute() {
        if (presenter.firstLoad) {
            presenter.activity.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoadResult(result);
    }

    protected void onLoadResult(Boolean result) {
        presenter.activity.hideLoading();
        // Runs for success and failure alike, before either outcome is shown.
        presenter.activity.resetListState();
        if (!result) {
            // error happened while loading page data

            presenter.activity.showToast(errorMessage);
            presenter.activity.handleError(lastError);
        } else {
            List<IUIView> uiViews = presenter.getViewList();
            JNIError error = new JNIError();
            boolean hasNextPage = SessionManager.getInstance().getUser().getViewListBehavior(error).hasMoreData(error);
            presenter.activity.showViews(uiViews, hasNextPage);
        }
    }

}
