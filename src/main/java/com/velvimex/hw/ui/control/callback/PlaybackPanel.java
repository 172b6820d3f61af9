/*
 * Panel contract that also handles refreshes through OnRefreshListener. It saves seven string
 * parameters, takes an ErrorListener and can be released.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.OnRefreshListener;

public interface PlaybackPanel extends OnRefreshListener {
    void release();

    void saveParams(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

    void setListener(ErrorListener listener);
}
