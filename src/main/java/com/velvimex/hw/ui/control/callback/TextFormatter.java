/*
 * Formats a text string using one extra string argument and returns the result.
 */
package com.velvimex.hw.ui.control.callback;

public interface TextFormatter {
    String formatText(String text, String argument);
}
