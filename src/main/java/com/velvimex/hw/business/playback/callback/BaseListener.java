/*
 * Abstract class with no members.
 */
package com.velvimex.hw.business.playback.callback;

public abstract class BaseListener {
}
