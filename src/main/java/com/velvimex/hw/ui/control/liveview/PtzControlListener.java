/*
 * Receives focus, iris, zoom and setValue commands from the PTZ pop-ups and forwards them to
 * ptzController for the selected window, which is looked up on each call. Each forwarding method
 * calls resetPtzState first, the same order LiveViewEventListener's PTZ handlers use.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.callback.FocusIrisZoomControl;
import com.stareyes.hw.R;

class PtzControlListener implements FocusIrisZoomControl {
    private final LiveViewPanelController controller;

    PtzControlListener(LiveViewPanelController controller) {
        this.controller = controller;
    }
    /**
     * Turns off the bar states for codes 111 to 114 and clears the held pop-up code to -1. The bar
     * states for 110 and 115 and the pop-up type are not touched here.
     */
    @Override
    public void reset() {
        controller.setControlBarState(111, false);
        controller.setControlBarState(112, false);
        controller.setControlBarState(113, false);
        controller.setControlBarState(114, false);
        controller.viewState.setPtzPopupCode(-1);
    }
    @Override
    public void setValue(int position, int opensdk_cmd) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        int jcsUseStatus = LocalConfigBusiness.getInstance().getServerType();
        // When getServerType returns 1, position 20 is refused with a toast and nothing is sent to
        // the camera.
        if (jcsUseStatus == 1 && position == 20) {
            CustomToast.showToast(controller.activity, R.string.kUnsupportDeletePreset, 0);//无删除预置点功能
            return;
        }
        // Any other position, or any position when the server type is not 1, is passed with
        // opensdk_cmd to stopMove after the PTZ state reset.
        controller.resetPtzState(currentWindow);
        controller.ptzController.stopMove(position, opensdk_cmd, currentWindow);
    }
    /**
     * focus, iris and zoom share one pattern: the selected window is read, resetPtzState runs,
     * then the typed command goes out with opensdk_cmd.
     */
    @Override
    public void focus(PTZ.FOCUS type, int opensdk_cmd) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.resetPtzState(currentWindow);
        controller.ptzController.focus(type, opensdk_cmd, currentWindow);
    }
    @Override
    public void iris(PTZ.IRIS type, int opensdk_cmd) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.resetPtzState(currentWindow);
        controller.ptzController.iris(type, opensdk_cmd, currentWindow);
    }
    @Override
    public void zoom(PTZ.ZOOM type, int opensdk_cmd) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.resetPtzState(currentWindow);
        controller.ptzController.zoom(type, opensdk_cmd, currentWindow);
    }
}
