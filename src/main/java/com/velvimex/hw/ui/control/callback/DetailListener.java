/*
 * Receives a success flag together with six string values in one call.
 */
package com.velvimex.hw.ui.control.callback;

public interface DetailListener {
    void onDetail(boolean result, String first, String second, String third, String fourth, String fifth, String sixth);
}
