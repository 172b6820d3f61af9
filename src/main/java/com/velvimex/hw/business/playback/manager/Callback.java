/*
 * Interface with no members, implemented by ServiceCallbackHolder and used as the type of
 * ViewManager's callback field.
 */
package com.velvimex.hw.business.playback.manager;

public interface Callback {
	
}
