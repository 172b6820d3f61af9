/*
 * Marker interface with no methods, usable only as a type tag.
 */
package com.velvimex.hw.ui.control.callback;

public interface MarkerCallback {
}
