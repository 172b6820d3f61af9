/*
 * Turns PTZ requests for a video window into device commands. Each command method casts the
 * window's camera to DOCamera and asks the session user for that camera's DOPTZBehavior. It then
 * fills a fresh PtzOperationParam, logs it and calls the matching PTZ method with a new JNIError.
 * Several methods also update the window container's arrow animations so the on-screen arrows
 * follow the command. movePtz and preset send nothing themselves: they post a PtzMoveTask or
 * PtzZoomStopTask on the handler one second later, and those tasks call back into stopPtz or zoom.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.Handler;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.base.constant.PTZ.AUTOPAN;
import com.velvimex.hw.base.constant.PTZ.FOCUS;
import com.velvimex.hw.base.constant.PTZ.IRIS;
import com.velvimex.hw.base.constant.PTZ.MOVE;
import com.velvimex.hw.base.constant.PTZ.ZOOM;
import com.velvimex.hw.base.constant.PTZ.ZOOM_3D;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.base.BusinessMarker;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOPTZBehavior;
import com.velvimex.hw.business.domain.DOPoint;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.param.PtzOperationParam;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.MarkerCallback;
import com.velvimex.hw.ui.control.callback.PtzControl;

public class PtzControlPresenter extends AbstractEmptyBase
        implements PtzControl {

    // Pending delayed tasks; only the last one scheduled sends its command
    static int moveCount = 0;
    /**
     * Like moveCount, this counts PtzZoomStopTask instances that have not yet run. Both counters
     * are static, so every presenter instance shares them.
     */
    static int zoomCount = 0;
    private Handler handler = null;
    private MarkerCallback view = null;
    private BusinessMarker pendingCommand = null;

    public PtzControlPresenter(MarkerCallback view) {
        // A Handler made without a Looper argument binds to the constructing thread's Looper. The
        // presenter must therefore be built on a thread that has one, and the delayed tasks run on
        // that thread.
        this.handler = new Handler();
        this.view = view;
    }

    /**
     * Maps a move direction to the arrow-animation code the container uses: PTZ_MOVE_TOP gives 1,
     * PTZ_MOVE_LEFT 3, PTZ_MOVE_RIGHT 4, PTZ_Move_TOP_LEFT 5, PTZ_Move_TOP_RIGH 6,
     * PTZ_Move_DOWN_LEFT 7 and PTZ_Move_DOWN_RIGHT 8. Any other value falls back to 2.
     */
    private int moveCode(PTZ.MOVE value) {
        int move = 2;
        switch (value) {
            case PTZ_MOVE_TOP:
                move = 1;
                break;
            case PTZ_Move_TOP_LEFT:
                move = 5;
                break;
            case PTZ_Move_TOP_RIGH:
                move = 6;
                break;
            case PTZ_MOVE_LEFT:
                move = 3;
                break;
            case PTZ_MOVE_RIGHT:
                move = 4;
                break;
            case PTZ_Move_DOWN_LEFT:
                move = 7;
                break;
            case PTZ_Move_DOWN_RIGHT:
                move = 8;
                break;
        }
        return move;

    }

    @Override
    public void move(int startX, int startY, int endX, int endY, WindowStruct window) {
        // The cast assumes the window's parameter holds a DOCamera; any other camera type throws
        // ClassCastException here, as it does in every command method below.
        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        // A 3D zoom always sends the start action with the two drag points. Speed is left at
        // PtzOperationParam's default.
        optParam.action = PTZ.ZOOM_3D.PTZ_3D_ZOOM_START.getValue();
        optParam.start = new DOPoint();
        optParam.end = new DOPoint();
        optParam.start.x = startX;
        optParam.start.y = startY;
        optParam.end.x = endX;
        optParam.end.y = endY;
        LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
        ptz.PTZ3DZoom(optParam, new JNIError());
    }

    @Override
    public void moveLegacy(int action, int speed, WindowStruct window) {

        // Action 24 goes through even when the window is not playing. Every other action is
        // dropped unless the window status is PLAYING.
        if (action == 24 || WindowStatusEnum.PLAYING == window.getWindowStatus()) {
            // Update the arrow animations for the requested action
            if (action == 24) {
                window.getContainer().updateArrowAnimation(true, action);
                window.getContainer().updateArrowAddSubAnimation(true, action);
            } else {
                // Codes 9 and 10 drive the add/subtract animation, the same codes zoom uses for up
                // and down; all other codes drive the directional arrows.
                if (action == 9 || action == 10) {
                    window.getContainer().updateArrowAddSubAnimation(false, action);
                } else {
                    window.getContainer().updateArrowAnimation(false, action);
                }

            }

            DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
            DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
            PtzOperationParam optParam = new PtzOperationParam();
            optParam.action = action;
            optParam.speed = speed;
            // Action 24 is sent to the device as action 0
            if (action == 24) {
                optParam.action = 0;
            }
            LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
            ptz.PTZMove(optParam, new JNIError());
        }
    }

    @Override
    public void autoPan(PTZ.AUTOPAN direction, int speed, WindowStruct window) {
        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        // The enum's value is sent as the action unchanged. autoPan, focus and iris differ only in
        // the PTZ method they call.
        optParam.action = direction.getValue();
        optParam.speed = speed;
        LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
        ptz.PTZAutoPan(optParam, new JNIError());
    }

    @Override
    public void focus(PTZ.FOCUS direction, int speed, WindowStruct window) {
        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        optParam.action = direction.getValue();
        optParam.speed = speed;
        LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
        ptz.PTZFocus(optParam, new JNIError());
    }

    @Override
    public void iris(PTZ.IRIS direction, int speed, WindowStruct window) {
        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        optParam.action = direction.getValue();
        optParam.speed = speed;
        LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
        ptz.PTZIris(optParam, new JNIError());
    }

    @Override
    public void movePtz(PTZ.MOVE action, int speed, WindowStruct window) {
        // The task's constructor bumps moveCount before posting, so a burst of calls within a
        // second ends in a single command. For example, three calls give counts 3, 2 and 1 at run
        // time, and only the third task sends.
        PtzMoveTask ptzMoveTask = new PtzMoveTask(this, action, speed, window);
        handler.postDelayed(ptzMoveTask, 1000L);
    }

    @Override
    public void zoom(PTZ.ZOOM action, int speed, WindowStruct window) {
        // Stop clears both animations. Otherwise up shows add/subtract code 9 and any other
        // direction shows 10, before the command is sent.
        if (action == PTZ.ZOOM.PTZ_ZOOM_STOP) {
            window.getContainer().updateArrowAnimation(true, action.getValue());
            window.getContainer().updateArrowAddSubAnimation(true, action.getValue());
        } else {
            int code = action == PTZ.ZOOM.PTZ_ZOOM_UP ? 9 : 10;
            window.getContainer().updateArrowAddSubAnimation(false, code);
        }

        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        optParam.action = action.getValue();
        optParam.speed = speed;
        LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
        ptz.PTZZoom(optParam, new JNIError());
    }

    @Override
    public void stopMove(int action, int param, WindowStruct window) {
        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        JNIError error = new JNIError();
        // Only presetID is filled. Action 21 moves to the preset, 20 deletes it, 19 stores it, and
        // any other action sends nothing. These are the codes that PtzPopupView's presetCodeFor
        // gives its three preset buttons.
        optParam.presetID = param;
        if (action == 21) {
            ptz.PTZMoveToPreset(optParam, error);
        } else if (action == 20) {
            ptz.PTZDeletePreset(optParam, error);
        } else if (action == 19) {
            ptz.PTZSetPreset(optParam, error);
        }
    }

    @Override
    public void stopPtz(PTZ.MOVE action, int speed, WindowStruct window) {
        // The stop action resets both animations using its own value. Directions go through
        // moveCode and update only the arrow animation.
        if (action == PTZ.MOVE.PTZ_MOVE_STOP) {
            window.getContainer().updateArrowAnimation(true, action.getValue());
            window.getContainer().updateArrowAddSubAnimation(true, action.getValue());
        } else {
            int code = moveCode(action);
            window.getContainer().updateArrowAnimation(false, code);
        }

        DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
        DOPTZBehavior ptz = SessionManager.getInstance().getUser().getPTZBehavior(camera);
        PtzOperationParam optParam = new PtzOperationParam();
        optParam.action = action.getValue();
        optParam.speed = speed;
        LogUtil.error("PTZControl", "action:" + optParam.action + " speed:" + optParam.speed);
        ptz.PTZMove(optParam, new JNIError());
    }

    @Override
    public void preset(int action, int value, WindowStruct window) {
        // Schedules a zoom stop one second later. As with movePtz, a burst of calls leaves only
        // the last task to send it.
        PtzZoomStopTask ptzZoomStopTask = new PtzZoomStopTask(this,
                24, 4, window);
        handler.postDelayed(ptzZoomStopTask, 1000L);
    }

}
