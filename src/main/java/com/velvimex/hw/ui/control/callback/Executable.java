/*
 * Single-method contract for an action run through execute, taking and returning nothing.
 */
package com.velvimex.hw.ui.control.callback;

public interface Executable {
    void execute();
}
