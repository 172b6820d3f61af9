/*
 * Interface with no members; ViewManager's errorListener field is typed by it and holds an
 * ErrorCallbackHolder.
 */
package com.velvimex.hw.business.playback.callback;

public interface ErrorListener {
}
