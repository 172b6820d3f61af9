/*
 * View contract exposing a title string plus start and stop calls.
 */
package com.velvimex.hw.ui.control.callback;

public interface TitledView {
    String getTitle();

    void start();

    void stop();
}
