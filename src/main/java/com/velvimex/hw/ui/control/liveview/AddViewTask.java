/*
 * Sends an add-view request off the main thread and reports the outcome through the owning
 * controller's listener. In the background step, each ViewItem becomes a DOViewItem holding its
 * camera and window index. The list and the session id go into a ModifyView, which is passed to
 * addView on SessionManager's current user. On failure an ErrorInfo and a formatted message are
 * kept in fields, and onPostExecute hands them to the listener on the UI thread; after a success
 * both stay null.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOViewItem;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.control.model.ModifyView;
import com.velvimex.hw.ui.model.ViewItem;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

class AddViewTask extends AsyncTask<Object, Void, Boolean>  {
	private String sessionId;
	private List<ViewItem> windows;
	final LiveViewAddController owner;

    private ErrorInfo errorInfo;
    private String errorMessage;

	public AddViewTask(LiveViewAddController owner, List<ViewItem> windows, 
			String sid) {
		super();
		this.owner = owner;
		this.windows = windows;
		this.sessionId = sid;
	}

	protected Boolean addViewInBackground(Object... arg0) {
		
		ModifyView modify = new ModifyView();
		modify.setSessionId(this.sessionId);
		
		ArrayList<DOViewItem> viewItemList = new ArrayList<DOViewItem>();
		for (ViewItem viewItem : this.windows) {
			DOViewItem doViewItem = new DOViewItem();
			// getCamera must return a DOCamera at runtime, or this cast throws and the background
			// step ends.
			doViewItem.camera = (DOCamera)viewItem.getCamera();
			doViewItem.windowNo = viewItem.getIndex();
			viewItemList.add(doViewItem);
		}
		
		modify.setViewItems(viewItemList);

		JNIError error = new JNIError();

		boolean result = SessionManager.getInstance().getUser().addView(modify, error);

		if (!result) {
			// The code comes from the JNIError that addView was given, and "C" is passed through
			// unchanged.
			this.errorInfo = new ErrorInfo(error.errorCode, "C");
			this.errorMessage = (CustomApplication.getInstance().getString(R.string.kOperationFailed) 
					+ "," + ErrorFormatter.formatError(this.errorInfo));
		} 

		return result;
	}

	protected void showResult(Boolean result) {
		
		this.owner.listener.onResult(result, errorMessage, errorInfo);
	}

	@Override
    protected Boolean doInBackground(Object... arg0) {
        return this.addViewInBackground(arg0);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.showResult(result);
    }

}
