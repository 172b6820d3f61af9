/*
 * A java.util.Observer subtype that adds no methods, so implementers provide only update.
 */
package com.velvimex.hw.ui.control.callback;

import java.util.Observer;

public interface CameraObserver extends Observer {
}
