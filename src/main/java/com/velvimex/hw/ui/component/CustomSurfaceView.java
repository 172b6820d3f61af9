/*
 * Turns touches on a SurfaceView into either a zoomable, pannable viewport or fish-eye control
 * callbacks, and onTouchEvent picks the path by whether a zoom listener is set. In zoom mode,
 * handleTap runs first to catch a double tap that switches the scale between 1 and 8. Any event it
 * does not consume goes on to handleZoomTouch, which drags with the active pointer or pinches with
 * two. Both paths move contentRect, the zoomed picture, against baseRect, the view's own bounds
 * from onLayout, and fitContent clamps it before the listener receives onRangeChanged. In fish-eye
 * mode, touchType chooses between reporting PTZ point pairs plus a pinch progress value, or
 * incremental horizontal drag deltas.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.FloatRect;
import com.velvimex.hw.player.PTZParam;

public class CustomSurfaceView extends SurfaceView {
    public static String TAG = "FishEyeLinearLayout";
    /**
     * 上次触摸点的Y值
     */
    private float lastY = 0;
    /**
     * 上次触摸点的X值
     */
    private float lastX = 0;

    /**
     * 图片宽度偏移比
     */
    private float scaleX = 1;

    /**
     * 图片高度偏移比
     */
    private float scaleY = 1;

    /**
     * 記錄兩個手指的距離
     */
    private float lastSpacing = 0;

    /**
     * 縮放倍數
     */
    private float zoomScale = 1;

    /**
     * 記錄當前的觸摸狀態
     */
    private TouchMode touchMode = TouchMode.NONE;

    /**
     * Id of the pointer whose moves drive a one-finger drag; it stays -1 until the first
     * ACTION_DOWN and is handed to the remaining finger in handlePointerUp.
     */
    private int activePointerId = -1;
    /**
     * The view's bounds in local coordinates (origin 0,0), rewritten on every layout pass.
     */
    private final FloatRect baseRect = new FloatRect();
    /**
     * Bounds of the zoomed picture in view coordinates; after fitContent its left/top sit at or
     * left/above baseRect's and its right/bottom at or beyond baseRect's, as long as it is at
     * least as large.
     */
    private final FloatRect contentRect = new FloatRect();
    private OnGestureListener zoomListener = null;
    /**
     * True means the next short tap is a first tap; the first tap clears it and a delayed task
     * restores it after 300 ms, so a second short tap inside that window counts as a double tap.
     */
    boolean tapPending = true;
    private GestureDetector gestureDetector;
    private boolean fishEyeEnabled = false;

    private int fishEyeMode;

    /**
     * Routes fish-eye touches: 0x100 reports PTZ points and pinch progress, while 0x200 and 0x300
     * both go to handleFishEyeDrag.
     */
    private int touchType;

    private boolean multiTouch = false;

    private float startX = -1;

    private float startY = -1;

    private float curX = 0;

    private float curY = 0;

    private float deltaX = 0;

    private float deltaY = 0;

    /**
     * Fish-eye pinch progress, kept between 0.005 and 0.995 by the clamps in handleFishEyeTouch;
     * savedPinchScale holds the value committed when a finger lifts, and each two-finger move
     * restarts from it.
     */
    private float pinchScale = 0.005f;

    private float savedPinchScale = 0.005f;

    double pinchStartSpan = 0;

    private double spare2 = 0;

    private double spare3 = 0;

    private double spare4 = 0;

    private double spare5 = 0;

    private TouchConfig touchTracker = new TouchConfig();

    /**
     * Last point sent to arrowListener as the "from" point; fishEyeTarget carries the new point.
     */
    private PTZParam fishEyePosition = new PTZParam();

    private PTZParam fishEyeTarget = new PTZParam();

    /**
     * 缩放图片
     */
    private void applyZoom(float newScale) {
        // The new size is the base size times the scale; newRight/newBottom are widths and
        // heights, not edges.
        float newRight = baseRect.getWidth() * newScale;
        float newBottom = baseRect.getHeight() * newScale;

        // Growth is split by the focus fraction so the focus point stays put. Example: content
        // 0..1000, scaleX 0.5, newScale 2 gives width 2000 and newL = 0 - 1000*0.5 = -500, so
        // x=500 remains at 500.
        float newL = contentRect.getLeft() - (newRight - contentRect.getWidth()) * scaleX;
        float newT = contentRect.getTop() - (newBottom - contentRect.getHeight()) * scaleY;
        contentRect.setBounds(newL, newT, newRight + newL, newBottom + newT);

        // Clamp after resizing, because the focus-based shift can open a gap at an edge.
        fitContent(baseRect, contentRect);

        // zoomScale is only updated here, so handleTap's 1/8 toggle and the pinch increments read
        // the last scale applied with a listener present.
        if (zoomListener != null) {
            zoomScale = newScale;
            zoomListener.onRangeChanged(baseRect, contentRect);
        }

    }

    private void scrollBy(float x1, float y1, float x2, float y2) {
        // Translates the content by the finger's step without changing its size. For example, a
        // move from (100,100) to (130,90) shifts all edges by +30 in x and -10 in y, then
        // fitContent clamps the result.
        float nx = x2 - x1;
        float ny = y2 - y1;
        float newL = contentRect.getLeft() + nx;
        float newT = contentRect.getTop() + ny;
        float newR = contentRect.getRight() + nx;
        float newB = contentRect.getBottom() + ny;
        contentRect.setBounds(newL, newT, newR, newB);
        fitContent(baseRect, contentRect);
        if (zoomListener != null) {
            zoomListener.onRangeChanged(baseRect, contentRect);
        }
    }


    /**
     * Clamps con so it leaves no uncovered strip of bas while keeping con's width and height;
     * contentL..contentB hold bas's edges. Example with bas 0..1000: con -1500..500 becomes
     * -1000..1000. Left/top are pushed first and right/bottom second, so a con smaller than bas
     * ends up aligned to bas's right/bottom edge (con 100..600 becomes 500..1000).
     */
    private void fitContent(FloatRect bas, FloatRect con) {

        float contentL = bas.getLeft();
        float contentT = bas.getTop();
        float contentR = bas.getRight();
        float contentB = bas.getBottom();

        float newL = con.getLeft();
        float newT = con.getTop();
        float newR = con.getRight();
        float newB = con.getBottom();
        float newW = con.getWidth();
        float newH = con.getHeight();
        if (newL > contentL) {
            newL = contentL;
        }
        newR = newL + newW;
        if (newT > contentT) {
            newT = contentT;
        }
        newB = newT + newH;
        if (newR < contentR) {
            newR = contentR;
            newL = newR - newW;
        }
        if (newB < contentB) {
            newB = contentB;
            newT = newB - newH;
        }
        Log.i("move", "scale 1 move: " + " newL: " + newL + " newT: " + newT + " newR: " + newR + " newB: " + newB);
        con.setBounds(newL, newT, newR, newB);
    }


    /**
     * 距离大于指定值才认为是移动
     */
    private boolean isSmallMove(float nx, float ny) {
        // A move counts as small when both |nx| and |ny| are at most 30 px: (25,-10) is small,
        // (31,0) is not.
        float max_space = 30f;
        if (Math.abs(nx) > max_space || Math.abs(ny) > max_space) {
            return false;
        }
        return true;
    }

    private float downX;
    private float downY;

    private boolean handleTap(MotionEvent event) {
        // Multi-touch events skip tap detection and fall through to handleZoomTouch.
        if (event.getPointerCount() != 1) {
            return false;
        }
        float nx, ny;
        boolean consumed = false;
        final int action = event.getAction();

        // The external detector sees every single-pointer event before the tap logic runs.
        if (gestureDetector != null) gestureDetector.onTouchEvent(event);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX(0);
                downY = event.getY(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Offset and midpoint between the down and up positions; the midpoint is what
                // onScale receives.
                nx = event.getX(0) - downX;
                ny = event.getY(0) - downY;
                float midX = (event.getX(0) + downX) / 2;
                float midY = (event.getY(0) + downY) / 2;
                // Moves over 30 px are treated as drags, counting neither as a first nor as a
                // second tap.
                if (!isSmallMove(nx, ny)) {
                    break;
                }
                // ACTION_CANCEL is handled like a lift here, so a short cancelled touch can also
                // count as a tap.
                if (tapPending) {
                    tapPending = false;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tapPending = true;
                        }
                    }, 300);
                } else {
                    // 双击：在1倍和8倍之间切换
                    tapPending = true;
                    // Consuming the second tap keeps handleZoomTouch from also seeing this
                    // ACTION_UP.
                    consumed = true;
                    // An exact comparison works because both the toggle and the pinch clamp set
                    // exactly 8; any other scale, such as 3.7, jumps to 8.
                    if (zoomScale == 8) {
                        float newScale = 1;
                        // Makes the tapped point the fixed focus of the zoom.
                        setTapFocus(event);
                        applyZoom(newScale);
                    } else {
                        float newScale = 8;
                        setTapFocus(event);
                        applyZoom(newScale);
                    }
                    if (zoomListener != null) {
                        // zoomScale already holds the new value, since applyZoom updated it.
                        zoomListener.onScale(zoomScale, midX, midY);
                    }

                }
                break;
        }
        return consumed;
    }

    private void handleZoomTouch(MotionEvent event) {
        final int action = event.getAction();
        final int pointerCount = event.getPointerCount();
        float x, y, nx, ny;
        float mid_x, mid_y;

        /// 多点触控
        switch (action & MotionEvent.ACTION_MASK) {
            /// 触摸开始，保存当前位置和活跃点ID，模式改为拖动
            case MotionEvent.ACTION_DOWN: {
                // Every new gesture starts as a drag with the first finger.
                touchMode = TouchMode.ZOOM_DRAG;
                if (pointerCount >= 1) {
                    activePointerId = event.getPointerId(0);
                    if (activePointerId >= 0) {
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                }
            }
            break;

            /// 手指改变，保存最后位置
            case MotionEvent.ACTION_POINTER_UP:
                // After one of two fingers lifts, dragging continues with the remaining finger
                // from its current position, so the content does not jump.
                handlePointerUp(event);
                touchMode = TouchMode.ZOOM_DRAG;
                break;
            /// 记录缩放两指间距
            case MotionEvent.ACTION_POINTER_DOWN:
                // The start spacing; each move then adds the change in spacing times 0.003 to the
                // scale.
                lastSpacing = spacing(event);
                touchMode = TouchMode.ZOOM_SCALE;
                // The midpoint between the fingers becomes the zoom focus.
                setPinchMidpoint(event);
                break;

            /// 移动
            case MotionEvent.ACTION_MOVE: {
                if (TouchMode.ZOOM_DRAG == touchMode) {
                    // findPointerIndex returns -1 when the active pointer is missing from this
                    // event; that move is skipped.
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex >= 0) {
                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);
                        nx = x - lastX;
                        ny = y - lastY;

                        scrollBy(lastX, lastY, x, y);
                        lastX = x;
                        lastY = y;
                        if (zoomListener != null) zoomListener.onPan(nx, ny);
                    }
                } else if (TouchMode.ZOOM_SCALE == touchMode) {
                    if (pointerCount == 2) {
                        float newSpacing = spacing(event);
                        // Example: at scale 1, spacing growing from 200 to 300 px gives 1 +
                        // 100*0.003 = 1.3. Updating lastSpacing makes each move add only its own
                        // step, and the result is clamped to 1..8.
                        float newScale = zoomScale + (newSpacing - lastSpacing) * 0.003f;
                        lastSpacing = newSpacing;
                        if (newScale < 1) {
                            newScale = 1;
                        }
                        if (newScale > 8) {
                            newScale = 8;
                        }
                        applyZoom(newScale);
                        // The focus is recomputed against the resized content for the next move.
                        setPinchMidpoint(event);


                        mid_x = (event.getX(0) + event.getX(1)) / 2;
                        mid_y = (event.getY(0) + event.getY(1)) / 2;


                        zoomListener.onScale(newScale, mid_x, mid_y);
                    }
                }
            }
        }
    }


    /**
     * Euclidean distance between pointers 0 and 1, for example (0,0) and (30,40) give 50; it
     * returns 0 with a single pointer.
     */
    private float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * scaleX/scaleY become the fraction of the content width/height at which the two-finger
     * midpoint lies. Example: content -500..1500 and midpoint x=500 give |500+500|/2000 = 0.5.
     */
    private void setPinchMidpoint(MotionEvent event) {
        float xPoint = event.getX(0) + event.getX(1);
        float yPoint = event.getY(0) + event.getY(1);
        scaleX = Math.abs(xPoint / 2 - contentRect.getLeft()) / contentRect.getWidth();
        scaleY = Math.abs(yPoint / 2 - contentRect.getTop()) / contentRect.getHeight();
    }

    /**
     * Same fractions as setPinchMidpoint, but taken from the single tap point.
     */
    private void setTapFocus(MotionEvent event) {
        float xPoint = event.getX(0);
        float yPoint = event.getY(0);
        scaleX = Math.abs(xPoint - contentRect.getLeft()) / contentRect.getWidth();
        scaleY = Math.abs(yPoint - contentRect.getTop()) / contentRect.getHeight();
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSurfaceView(Context context) {
        super(context);

    }

    private void handlePointerUp(MotionEvent event) {
        // The index of the lifted finger is packed into the action bits.
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        // The other of the first two pointers takes over, and lastX/lastY are rebased to it so the
        // next move delta starts from that finger.
        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
        lastX = event.getX(newPointerIndex);
        lastY = event.getY(newPointerIndex);
        // The active id changes only if the lifted finger was the one driving the drag.
        if (pointerId == activePointerId)
            activePointerId = event.getPointerId(newPointerIndex);
    }


    private void handleFishEyeTouch(MotionEvent event) {
        final int pointerCount = event.getPointerCount();
        final int action = event.getAction();
        if (gestureDetector != null) gestureDetector.onTouchEvent(event);
        switch (touchType) {
            case 0x100://移动点击
                // Raw action comparisons: only ACTION_DOWN and ACTION_MOVE match here, never
                // pointer events that carry index bits.
                if(action == MotionEvent.ACTION_DOWN) {
                    // A new gesture clears multiTouch, so single-finger PTZ moves are allowed
                    // again.
                    multiTouch = false;
                    startX = event.getX();
                    startY = event.getY();
                    fishEyePosition.fPTZPositionX = startX;
                    fishEyePosition.fPTZPositionY = startY;
                } else if(action == MotionEvent.ACTION_MOVE){
                    if(1 == pointerCount){
                        // Once a second finger has touched during this gesture, single-finger
                        // moves are ignored until the next ACTION_DOWN.
                        if(!multiTouch) {
                            curX = event.getX();
                            curY = event.getY();
                            fishEyeTarget.fPTZPositionX = curX;
                            fishEyeTarget.fPTZPositionY = curY;
                            if (arrowListener != null) {
                                // The listener gets the previous and current points; position then
                                // advances, so each call covers only the latest step.
                                arrowListener.onPtzChanged(fishEyePosition, fishEyeTarget);
                            }
                            fishEyePosition.fPTZPositionX = curX;
                            fishEyePosition.fPTZPositionY = curY;
                        }
                    }
                }
                if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN){
                    if(2 == pointerCount){
                        multiTouch = true;
                        for(int i=0;i < pointerCount; i++){
                            float x = event.getX(i);
                            float y = event.getY(i);
                        }
                        double span;
                        // The span is taken from coordinates truncated to integers.
                        int x = Math.abs((int)event.getX(0) - (int)event.getX(1));
                        int y = Math.abs((int)event.getY(0) - (int)event.getY(1));
                        span = Math.sqrt((double)x*x + (double)y*y);
                        // pinchStartSpan keeps the span at the moment the second finger went down.
                        // Every later move is measured against it.
                        pinchStartSpan = span;
                    }
                } else if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE){
                    double span;
                    if(2 == pointerCount){
                        // Restarting from the saved value makes pinchScale reflect the total
                        // change against pinchStartSpan, not a sum over moves.
                        pinchScale = savedPinchScale;
                        int x = Math.abs((int)event.getX(0) - (int)event.getX(1));
                        int y = Math.abs((int)event.getY(0) - (int)event.getY(1));
                        span = Math.sqrt((double)x*x + (double)y*y);
                        double limit = 30.0d;
                        // A 30 px dead zone around the start span: inside it the saved value is
                        // reported unchanged.
                        if( (span > (pinchStartSpan + limit)) || span < (pinchStartSpan - limit)){
                            if(span > pinchStartSpan){
                                float scaleByX = 1 - (float)(pinchStartSpan / span);
                                // Example: start span 200 and span 400 add (1 - 0.5)/2 = 0.25, so
                                // 0.005 becomes 0.255; any single pinch adds less than 0.5.
                                pinchScale += (1-(pinchStartSpan / span))/2;
                                pinchScale = (pinchScale>0.995f) ? 0.995f : pinchScale;
                            } else if(span<pinchStartSpan){
                                // Example: start span 200 and span 100 subtract (1 - 0.5)/2 =
                                // 0.25.
                                pinchScale -= (1-(span /pinchStartSpan))/2;
                                pinchScale = (pinchScale<0.005f)? 0.005f : pinchScale;
                            }
                        }
                        if(zoomActionListener != null)
                            zoomActionListener.onProgress(pinchScale);
                    }
                } else if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP){
                    if (2 == pointerCount) {
                        // Commits the value when one of two fingers lifts, so the next pinch
                        // continues from it.
                        savedPinchScale = pinchScale;
                    }
                }
                break;
            case 0x200:
                handleFishEyeDrag(event);
                break;
            case 0x300:
                handleFishEyeDrag(event);
                break;
        }
    }

    private void handleFishEyeDrag(MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
            multiTouch = false;
            startX = event.getX();
            startY = event.getY();
        } else if(action == MotionEvent.ACTION_MOVE){
            curX = event.getX();
            curY = event.getY();

            // A per-move step; only the horizontal part is forwarded. Example: down at x=100, then
            // moves to 110 and 125, give onZoom(10) and then onZoom(15).
            deltaX = curX - startX;
            deltaY = curY - startY;
            if (angleListener != null) angleListener.onZoom(deltaX);
            // Rebasing the start point makes each callback incremental.
            startX = curX;
            startY = curY;
        }
    }

    public int setFishEyeMode(int mode){
        return fishEyeMode = mode;
    }

    /**
     * Stores the type that handleFishEyeTouch switches on and returns it.
     */
    public int setTouchType(int type){
        return touchType = type;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // baseRect follows the size on every layout; contentRect is reset only when the bounds
        // changed, which drops any current zoom.
        baseRect.setBounds(0, 0, r - l, b - t);
        if (changed) {
            contentRect.setBounds(0, 0, r - l, b - t);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.debug(TAG, "onTouchEvent-----------------------");
        // The zoom path wins whenever a zoom listener is set, and fish-eye listeners are then
        // ignored.
        if (zoomListener != null) {
            if (!handleTap(event)) {//没有消费事件
                LogUtil.debug(TAG, "onTouchEventzoom---------------------");
                handleZoomTouch(event);
            }
        } else {
            // With no listener of any kind the event is not consumed, so later events of the
            // gesture are not delivered to this view.
            if (arrowListener == null && zoomActionListener == null && angleListener == null) {
                return false;
            }
            // Fish-eye handling also needs setFishEyeOpen(true); otherwise events are still
            // consumed but do nothing.
            if (fishEyeEnabled && event != null)
                handleFishEyeTouch(event);
        }
        return true;
    }

    private double lastSpan = 0;


    //------------------------------鱼眼控制相关-------------------------------------------
    private OnPtzChangeListener arrowListener = null;

    private OnProgressListener zoomActionListener = null;

    private float spare6 = 0;

    private OnZoomListener angleListener = null;

    public void setFishAngleListener(OnZoomListener listener){
        this.angleListener = listener;
    }

    public void setFishEyeOpen(boolean enable) {
        this.fishEyeEnabled = enable;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setOnFishEyeArrowActionListener(OnPtzChangeListener arrowListener){
        this.arrowListener = arrowListener;
    }

    public void setOnFishEyeZoomActionListener(OnProgressListener zoomActionListener){
        this.zoomActionListener = zoomActionListener;
    }

    /**
     * 放大缩小监听设置
     */
    public void setOnZoomListener(OnGestureListener listener) {
        // Clearing the listener resets the content to the base bounds and the zoom state to scale
        // 1, so a later listener starts unzoomed; setting a non-null listener keeps the current
        // state.
        zoomListener = listener;
        if (zoomListener == null) {
            contentRect.setBounds(baseRect.getLeft(), baseRect.getTop(), baseRect.getRight(), baseRect.getBottom());
            lastY = 0;
            lastX = 0;
            lastSpacing = 0;
            scaleX = 1;
            scaleY = 1;
            zoomScale = 1;

        }
    }
}
