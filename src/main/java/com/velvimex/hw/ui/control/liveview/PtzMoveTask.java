/*
 * Delayed runnable that PtzControlPresenter posts from movePtz. It shares the static moveCount
 * with every other pending move task.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.ui.component.WindowStruct;

class PtzMoveTask implements Runnable {

    private final PtzControlPresenter owner;
    private int speed = -1;
    private PTZ.MOVE move;
    private WindowStruct window;

    public PtzMoveTask(PtzControlPresenter owner,PTZ.MOVE action, int speed, WindowStruct window) {
        this.owner = owner;
        // Counting at construction, not at run time, lets an earlier task see that a newer one is
        // pending.
        owner.moveCount++;
        this.move = action;
        this.speed = speed;
        this.window = window;
    }

    @Override
    public void run() {
        // Only the most recently scheduled task sends the command
        if (owner.moveCount == 1) {
            PtzControlPresenter.moveCount--;
            // Sends the stored direction and speed through stopPtz, which also updates the arrows.
            owner.stopPtz(move, speed, window);
        } else {
            PtzControlPresenter.moveCount--;
        }
    }

}
