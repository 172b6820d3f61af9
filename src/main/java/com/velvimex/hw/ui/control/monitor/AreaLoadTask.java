package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.snapshot.ResourceBusiness;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;

/**
 * 区域加载线程
 */
class AreaLoadTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * 所属摄像机选择视图模块
	 */
	final CameraControl owner;

	// 区域
	private DOArea area;

	// 序号
	private PAGE_SERIAL serial;

	// 错误信息
	private ErrorInfo error;

	// 错误信息
	private String errorMessage;

	/**
	 * 构造器
	 * 
	 * @param owner
	 *            所属摄像机选择视图模块
	 * @param area
	 *            区域
	 * @param serial
	 *            序号
	 */
	public AreaLoadTask(CameraControl owner, DOArea area,
			PAGE_SERIAL serial) {
		super();
		this.owner = owner;
		this.area = area;
		this.serial = serial;
	}

	/**
	 * 加载区域
	 * 
	 * @param params
	 *            参数
	 * @return 是否成功
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		// 发起请求
		boolean result = ResourceBusiness.getInstance().canOpenArea(
				area, serial);

		// 获取错误信息
		if (!result) {
			// The last error is read only when the check fails. On success, error and errorMessage
			// stay null.
			error = ErrorManager.getInstance().getLastError();
			errorMessage = ErrorFormatter.formatError(error);
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		// This closes the dialog opened in onPreExecute on both outcomes. stopLoading is also called
		// before the result is handled, whether it succeeded or not.
		owner.activity.hideLoading();

		owner.activity.stopLoading();

		// 处理错误或刷新列表
		if (!result) {
			// On failure the list is left as it was. Only a success refreshes it.
			owner.activity.showToast(errorMessage);
			owner.activity.handleError(error);
		} else {
			owner.activity.refreshList();
		}
	}

	@Override
	protected void onPreExecute() {
		owner.activity.showLoading();
	}
}
