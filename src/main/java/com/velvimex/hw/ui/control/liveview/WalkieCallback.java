/*
 * Receives the outcome of starting two-way talk through the LoadableView calls. Success is only
 * logged. On failure or exception, recovery is scheduled on the main handler, but only when the
 * selected window is still PLAYING.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.LoadableView;

/**
 * 对讲callback
 */
class WalkieCallback implements LoadableView
{
	final LiveViewPanelController controller;

	WalkieCallback(LiveViewPanelController controller) {
		this.controller = controller;
	}

	@Override
	public void show() {
		//启动对讲成功

		LogUtil.error("LiveViewViewModuleController", "startWalkieSuccess");

	}

	@Override
	public void showMessage(String errorStr) {

		//启动对讲失败
		LogUtil.error("LiveViewViewModuleController", "startWalkieFailed");

		WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
		if (window.getWindowStatus() == WindowStatusEnum.PLAYING)
		{
			window.showInfoWithExtra(errorStr);

			// The error stays visible for 2000 ms before ResumeAfterFailRunnable takes the window
			// out of talk mode.
			this.controller.mainHandler.postDelayed(new ResumeAfterFailRunnable(this, window), 2000);
		}
	}

	@Override
	public void hide() {

		//对讲异常
		LogUtil.error("LiveViewViewModuleController", "WalkieException");

		WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
		if (window.getWindowStatus() == WindowStatusEnum.PLAYING)
		{
			this.controller.mainHandler.post(new ShowAudioStoppedRunnable(this, window));

			// Stored in controller.pendingRunnable so that onVoiceTalk can cancel it if the user
			// leaves talk mode during the 2000 ms wait.
			this.controller.pendingRunnable = new ResumeAfterExceptionRunnable(this, window);
			this.controller.mainHandler.postDelayed(this.controller.pendingRunnable, 2000);
		}
	}
}
