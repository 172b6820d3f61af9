/*
 * Same shape as java.lang.Runnable but a separate type, so the two are not interchangeable.
 */
package com.velvimex.hw.ui.control.callback;

public interface RunnableTask {
    void run();
}
