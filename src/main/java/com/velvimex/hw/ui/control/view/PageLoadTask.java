/*
 * Loads one page of views for the auto-live settings screen. The background step asks the resource
 * business whether the requested page is allowed and keeps the formatted last error when it is
 * not. The main-thread step then either reports that error or shows the views now held in the
 * session's view list. The spinner appears beforehand only when no views are cached, and it is
 * hidden whenever the result arrives.
 */
package com.velvimex.hw.ui.control.view;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.snapshot.ResourceBusiness;
import com.velvimex.hw.business.upload.ImageProvider;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;
import com.velvimex.hw.ui.model.IUIView;

import java.util.List;

class PageLoadTask extends AsyncTask<Object, Void, Boolean> {
    final AutoLiveViewSettingPresenter presenter;
    private PAGE_SERIAL                 serial;
    private String                      errorMessage;
    private ErrorInfo                   lastError;

    public PageLoadTask(AutoLiveViewSettingPresenter presenter,
            PAGE_SERIAL serial) {
        this.presenter = presenter;
        this.serial = serial;
    }

    @Override
    protected void onPreExecute() { 
        // Reads the cached views on the main thread, so a list that is already showing stays
        // visible without a spinner.
        if (SystemUtil.isListEmpty(presenter.getViewList())) {
            presenter.activity.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Object... arg0) {
        boolean success = true;
        ImageProvider rb = ResourceBusiness.getInstance();
        // A false answer means failure, and the ErrorManager's last error is read straight after
        // the call so it belongs to this request.
        if (!rb.isPageAllowed(serial)) {
            lastError = ErrorManager.getInstance().getLastError();
            errorMessage = ErrorFormatter.formatError(lastError);
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onPageLoaded(result);
    }

    /**
     * Runs on the main thread via onPostExecute. On failure the formatted message is shown as a
     * toast and the raw ErrorInfo goes to the activity's error handler.
     */
    protected void onPageLoaded(Boolean result) { 
        presenter.activity.hideLoading();
        if (!result) {
            // error happened while loading page data

            presenter.activity.showToast(errorMessage);
            presenter.activity.handleError(lastError);
        } else {
            JNIError error = new JNIError();
            // getViewList below fetches the list again for display, so only the side effects of
            // this getAll call matter here.
            SessionManager.getInstance().getUser()
                    .getViewListBehavior(error).getAll(error);
            List<IUIView> updatedViews = presenter.getViewList();
            boolean hasNextPage = SessionManager.getInstance().getUser()
                    .getViewListBehavior(error).hasMoreData(error);
            presenter.activity.showViews(updatedViews, hasNextPage);
        }
    }

}
