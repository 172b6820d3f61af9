/*
 * Receives eight string values in a single callback, with no result flag.
 */
package com.velvimex.hw.ui.control.callback;

public interface InfoListener {
    void onInfo(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth);
}
