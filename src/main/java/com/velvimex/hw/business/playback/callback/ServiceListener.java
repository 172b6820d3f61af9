/*
 * Interface with no members, implemented by StateCallbackHolder, which ViewManager keeps in its
 * stateListener field.
 */
package com.velvimex.hw.business.playback.callback;

public interface ServiceListener {
}
