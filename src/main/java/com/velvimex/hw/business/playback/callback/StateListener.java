/*
 * Interface with no members, implemented by EventCallbackHolder, which ViewManager keeps in its
 * eventListener field.
 */
package com.velvimex.hw.business.playback.callback;

public interface StateListener {
}
