/*
 * Single-method predicate that accepts or rejects a piece of text.
 */
package com.velvimex.hw.ui.control.callback;

public interface InputValidator {
    boolean isValid(String text);
}
