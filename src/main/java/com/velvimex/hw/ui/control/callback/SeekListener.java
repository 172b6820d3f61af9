package com.velvimex.hw.ui.control.callback;

/**
 * The four step callbacks share one signature, each taking one int.
 */
public interface SeekListener {
    void onStepA(int value);

    void onStepB(int value);

    void onStepC(int value);

    void onStepD(int value);
}
