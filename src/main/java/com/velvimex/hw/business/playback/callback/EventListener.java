/*
 * Interface with no members; it types ViewManager's listener and resultListener fields and is
 * implemented by ResultCallbackHolder.
 */
package com.velvimex.hw.business.playback.callback;

public interface EventListener {
}
