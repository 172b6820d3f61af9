/*
 * Handles deleting a view from the view list screen. A spinner is shown, the background step asks
 * the resource business canOpenView for that view as a DOView, and on the main thread the activity
 * either drops its current view from the list or shows the captured last error.
 */
package com.velvimex.hw.ui.control.view;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.snapshot.ResourceBusiness;
import com.velvimex.hw.business.upload.ImageProvider;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;
import com.velvimex.hw.ui.model.IUIView;

class ViewDeleteTask extends AsyncTask<Object, Void, Boolean> {
    final ViewListPresenter presenter;
    private String                  errorMessage;
    private ErrorInfo               lastError;
    private IUIView            view;

    public ViewDeleteTask(ViewListPresenter presenter, IUIView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    protected Boolean doInBackground(Object... arg0) {
        boolean success = true; 
        ImageProvider rb = ResourceBusiness.getInstance();
        // The view must be a DOView, or the cast throws inside doInBackground.
        DOView v = (DOView) view;
        if (!rb.canOpenView(v)) {

            // The last error is captured and formatted here, on the background thread, so the
            // main-thread step only has to display it.
            lastError = ErrorManager.getInstance().getLastError();
            errorMessage = ErrorFormatter.formatError(lastError);
            success = false;
        }

        return success;
    }

    @Override
    protected void onPreExecute() { 
        presenter.activity.showLoading();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onDeleteResult(result);
    }

    /**
     * Success removes the activity's current view, not this task's field.
     * ViewDeleteConfirmListener passes that same currentView in, which keeps the two in step.
     */
    protected void onDeleteResult(Boolean result) { 
        presenter.activity.hideLoading();
        if (!result) {
            // delete view failed

            presenter.activity.showToast(errorMessage);
            presenter.activity.handleError(lastError);
        } else {
            presenter.activity.removeCurrentView();

        }
    }

}
