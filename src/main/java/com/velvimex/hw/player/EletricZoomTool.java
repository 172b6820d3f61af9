/*
 * Native helper bound to a DOPlayer that maps pan and pinch gestures to PCRect zoom rectangles.
 */
package com.velvimex.hw.player;

public class EletricZoomTool {
    public native boolean init(DOPlayer player);

    public native void setOriginalRect(PCRect rect);

    public native PCRect rectForPanGesture(float offsetX, float offsetY);

    public native PCRect rectForPinchGesture(PTZParam point, float scale);
}
