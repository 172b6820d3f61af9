/*
 * Turns touches on this layout into direction and zoom events. Each pointer is tracked by id with
 * its start and end point. Once two or more are down, multi mode takes over, and when the last
 * finger lifts, the start and end spans of the two saved pointers decide the ToggleListener call.
 * With one finger, each 30-pixel step of travel is mapped to one of eight direction sectors, and
 * sector changes go to the PositionChangeListener; the release then ends that direction or plays a
 * click. lastSector and sectorChanged carry the active direction across both modes.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.widget.RelativeLayout;

import com.velvimex.hw.base.util.SystemUtil;

import java.util.HashMap;

public class PTZPopFrame extends RelativeLayout {

    /**
     * Milliseconds; an up that comes sooner than this after the down is reported as a quick click.
     * It is public and static, so one change applies to every instance.
     */
    public static long clickTimeout = 200L;// 区分点击和移动的时间判定基准值，逾此值被判为移动

    private PositionChangeListener arrowListener;

    private ToggleListener zoomListener;

    private float[] startPoint = new float[2];
    private float[] currentPoint = new float[2];

    /**
     * Direction sector 0-7 last reported during a one-finger drag, or -1 before any since the last
     * down.
     */
    private int lastSector = -1;

    private long downTime = -1L;

    private GestureDetector gestureDetector;

    private PtzTouchPoints firstPointer;

    private PtzTouchPoints secondPointer;

    /**
     * Pointers still on screen, keyed by pointer id; entries are added on down and removed on up
     * or cancel.
     */
    private HashMap<Integer, PtzTouchPoints> pointers;

    private boolean multiMode = false;// 多点操作模式标志

    private boolean sectorChanged = false;// 方向变化标志

    public static String TAG = "PTZPopFrame";

    public PTZPopFrame(Context context) {
        super(context);
        pointers = new HashMap<Integer, PtzTouchPoints>();
    }

    public PTZPopFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointers = new HashMap<Integer, PtzTouchPoints>();
    }

    public PTZPopFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pointers = new HashMap<Integer, PtzTouchPoints>();
    }

    // 两点之间的角度
    private double angleBetween(float[] point1, float[] point2) {
        // Works in screen coordinates, where Y grows downward, and returns 0 up to 2π. asin gives
        // the acute angle to the horizontal, and the branches move it into the right half-turn.
        // Example: point2 directly above point1 (dx 0, dy negative) hits the last branch, giving
        // 2π - π/2 = 3π/2.
        double dis = SystemUtil.distance(point1, point2);
        double ang = Math.asin(Math.abs(point2[1] - point1[1]) / dis);
        if (point2[0] > point1[0] && point2[1] >= point1[1]) {// ②象限，角度不变
        } else if (point2[0] <= point1[0] && point2[1] > point1[1]) {// ③象限
            ang = Math.PI - ang;
        } else if (point2[0] < point1[0] && point2[1] <= point1[1]) {// ④象限，迭加π
            ang += Math.PI;
        } else if (point2[0] >= point1[0] && point2[1] < point1[1]) {// ①象限
            ang = 2 * Math.PI - ang;
        }
        return ang;
    }

    private boolean handleTouch(MotionEvent event) {
        int pointCount = event.getPointerCount();
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                PtzTouchPoints pointer = new PtzTouchPoints(this, pointerId);
                pointer.setStartPoint(event.getX(pointerIndex), event.getY(pointerIndex));
                pointers.put(pointerId, pointer);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lifted pointer is saved before removal. With two entries still present it
                // becomes firstPointer, and with one left it becomes secondPointer, so a
                // two-finger pinch fills both by the time the last finger lifts.
                PtzTouchPoints pointer2 = pointers.get(pointerId);
                pointer2.setEndPoint(event.getX(pointerIndex), event.getY(pointerIndex));

                if (2 == pointers.size()) {
                    firstPointer = pointer2;
                } else if (1 == pointers.size()) {
                    secondPointer = pointer2;
                }
                pointers.remove(Integer.valueOf(pointerId));
                break;
            default:
                break;
        }

        // A second pointer switches to multi mode; a direction already sent by a one-finger drag
        // is ended first with the restore call.
        if (pointCount >= 2) {
            setMultiMode(true);
            if (sectorChanged) {
                // 恢复视角
                arrowListener.onPositionChanged(lastSector, 4, true, false);
                sectorChanged = false;
            }
        }

        if (isMultiMode()) {// 多点操作模式捕获事件
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    // Only the final lift, with one pointer left in the event, settles the pinch:
                    // onToggle gets true if the fingers ended farther apart than they started,
                    // otherwise false.
                    if (1 == event.getPointerCount()) {
                        setMultiMode(false);
                        double startDis = SystemUtil.distance(firstPointer.getStartPoint(),
                                secondPointer.getStartPoint());
                        double endDis = SystemUtil.distance(firstPointer.getEndPoint(),
                                secondPointer.getEndPoint());
                        zoomListener.onToggle(endDis > startDis);
                    } else if (MotionEvent.ACTION_CANCEL == (event.getAction() & MotionEvent.ACTION_MASK)) {
                        setMultiMode(false);
                        pointers.clear();
                    }
                    break;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Raw screen coordinates are used here, unlike the view-local ones stored per
                    // pointer.
                    startPoint[0] = event.getRawX();
                    startPoint[1] = event.getRawY();
                    currentPoint[0] = event.getRawX();
                    currentPoint[1] = event.getRawY();
                    lastSector = -1;
                    downTime = System.currentTimeMillis();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    currentPoint[0] = event.getRawX();
                    currentPoint[1] = event.getRawY();

                    double distance = SystemUtil.distance(startPoint, currentPoint);
                    // Travel under 30 pixels is ignored. Adding half a sector width centers each
                    // 45-degree sector on a multiple of 45 degrees: a drag straight right (angle
                    // 0) gives 0.5, so sector 0, and straight down (π/2) gives 2.5, so sector 2.
                    if (distance >= 30) {
                        double sectorWidthAngle = (Math.PI / 4.0);
                        double angleBetween = angleBetween(startPoint, currentPoint)
                                + sectorWidthAngle / 2;
                        int sector = (int) ((angleBetween % (2 * Math.PI)) / sectorWidthAngle);

                        // Only a change of sector is reported, so a steady drag in one direction
                        // sends a single call.
                        if (lastSector != sector) {
                            // 转动视角
                            arrowListener.onPositionChanged(sector, 4, false, false);
                            lastSector = sector;
                            sectorChanged = true;
                        }
                        // The next step is measured from here, so the direction follows the latest
                        // 30-pixel segment rather than the original press.
                        startPoint[0] = currentPoint[0];
                        startPoint[1] = currentPoint[1];
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // quickClick is true when the finger was down for less than clickTimeout; if
                    // no direction was sent, the release only plays the click sound.
                    boolean quickClick = (System.currentTimeMillis() - downTime) < clickTimeout;
                    if (sectorChanged) {
                        // 恢复视角
                        arrowListener.onPositionChanged(lastSector, 4, true, quickClick);
                        sectorChanged = false;
                    } else {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    break;
                }
            }
        }

        return true;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        return handleTouch(event);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setMultiMode(boolean flag) {
        multiMode = flag;
    }

    public void setOnArrowActionListener(PositionChangeListener listener) {
        this.arrowListener = listener;
    }

    public void setOnZoomActionListener(ToggleListener listener) {
        this.zoomListener = listener;
    }
}
