/*
 * View contract that takes an IUIView, toggles visibility, and shows itself or a specific
 * PAGE_SERIAL page.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.model.IUIView;

public interface PageView {
    void setView(IUIView view);

    void setVisible(boolean visible);

    void show();

    void showPage(PAGE_SERIAL pageSerial);
}
