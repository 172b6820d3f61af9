/*
 * Shows a non-editable prompt asking whether to allow video upload, with a 60-second countdown.
 * show displays the dialog and starts a fresh one-second timer that runs PromptCountdownTask. On
 * timeout the task posts PromptHideRunnable to the main-thread handler. Every dismissal goes
 * through PromptDismissListener, which stops the timer. The dialog, timer, count and flag are
 * static, so all instances share them and constructing another manager replaces the dialog.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stareyes.hw.R;

import java.util.Timer;

public class VideoUploadPromptManager {
    Context context = null;
    Handler handler = null;
    static int elapsedSeconds = 0;
    static InputDialog promptDialog = null;
    private static Timer countdownTimer = null;
    static boolean acceptedFlag = false;

    public VideoUploadPromptManager(Context context) {
        super();
        this.context = context;
        buildPrompt();
        // The handler uses the main looper, so work posted from the timer thread runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    private void showPrompt() {
        if (promptDialog != null && !promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    private void buildPrompt() {
        promptDialog = new InputDialog(context);
        // The title is set to an empty string.
        promptDialog.setTitleText("");
        promptDialog.setContent(R.string.kAllowVideoUploadPrompt);
        promptDialog.setEditable(false);
        promptDialog.setLeftText(R.string.kAccept);
        promptDialog.setRightText(R.string.kReject);
        // Tapping outside does not close the prompt.
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnButtonListener(new PromptAcceptListener(this));
        promptDialog.setOnDismissListener(new PromptDismissListener(this));
    }

    final void dismissPrompt() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    private void startCountdown() {
        // Any earlier timer is cancelled first, so only one countdown drives the shared state.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // Reset so that the timeout counts from this showing.
        elapsedSeconds = 0;
        countdownTimer = new Timer();
        // The first run is immediate and later runs come every 1000 ms. Runs at 0 to 59 s count up
        // to 60, so the run at about 60 s closes the prompt.
        countdownTimer.schedule(new PromptCountdownTask(this), 0, 1000);
    }

    final void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void show() {
        showPrompt();
        startCountdown();
    }

    public void hide() {
        dismissPrompt();
        stopCountdown();
    }
}
