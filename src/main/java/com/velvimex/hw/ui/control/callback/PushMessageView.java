package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.control.model.PushMessage;

/**
 * View contract for one PushMessage: show it, read it, clear it or dismiss.
 */
public interface PushMessageView {
    void clearMessage();

    void dismiss();

    PushMessage getMessage();

    void showMessage();
}
