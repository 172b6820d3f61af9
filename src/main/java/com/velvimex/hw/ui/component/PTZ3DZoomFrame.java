/*
 * Draws a drag-selected rectangle over the view and reports it when the finger lifts. ACTION_DOWN
 * records the anchor in lastX/lastY and sets drawing. ACTION_MOVE clamps the finger, orders the
 * two corners into left/top/right/bottom and invalidates, and onDraw paints that rectangle only
 * while drawing is true. ACTION_UP clears the rectangle, scales the anchor and release point to
 * 0-255 and passes them to the BoundsChangeListener. A GestureDetector set from outside sees each
 * event before this handling.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;

/**
 * 描述：3D定位
 */

public class PTZ3DZoomFrame extends View {

    /**
     * Latest touch position, clamped on move and up; on ACTION_UP it is overwritten with its
     * scaled 0-255 value.
     */
    private float currentX;
    private float currentY;
    /**
     * Rectangle edges in view pixels, stored ordered so left <= right and top <= bottom; all are
     * reset to 0 on ACTION_UP.
     */
    private float bottom;
    private float left;

    private float right;

    private float top;

    /**
     * Anchor point from ACTION_DOWN; like currentX/Y it is replaced by its scaled value on
     * ACTION_UP, so it is a pixel position only between down and up.
     */
    private float lastX, lastY;
    private Paint paint;
    private BoundsChangeListener zoomListener;
    private GestureDetector gestureDetector;

    /**
     * Off-screen bitmap and its canvas; the rectangle is drawn here first and then copied onto the
     * view's canvas.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    private final String TAG = "PTZ3DZoomFrame";

    /**
     * The Paint is built once and reused. The bitmap is recycled and recreated at full view size
     * on every call, so the off-screen image holds only the current rectangle before it is copied
     * at 0,0 onto the canvas passed in, which shadows the field of the same name.
     */
    private void drawSelection(Canvas canvas) {

        if (paint == null) {
            paint = new Paint();

            paint.setColor(Color.RED);

            paint.setStyle(Style.STROKE);

            paint.setStrokeWidth(3);

            paint.setAntiAlias(true);
            paint.setDither(true);

        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap((int) this.getWidth(), (int) this.getHeight(),
                Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        LogUtil.debug(TAG, "left:" + left + "--right:" + right + "---top" + top + "---botom"
                + bottom);
        this.canvas.drawRect(left, top, right, bottom, paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    public PTZ3DZoomFrame(Context context) {
        super(context);
    }

    public PTZ3DZoomFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PTZ3DZoomFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set by an ACTION_DOWN inside the vertical bounds and cleared on ACTION_UP; it gates both the
     * drawing and the final report.
     */
    private boolean drawing = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing) {
            drawSelection(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        currentX = event.getX();
        currentY = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A press whose Y lies outside getTop()..getBottom() leaves drawing false and the
                // anchor unchanged, so the later ACTION_UP reports nothing.
                boolean beyondCyclicDomain = currentY < this.getTop()
                        || currentY > this.getBottom();
                if (!beyondCyclicDomain) {
                    lastX = currentX;
                    lastY = currentY;
                    drawing = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Move runs even when drawing is false; the edges change, but onDraw shows
                // nothing.
                if (currentY < this.getTop()) {
                    currentY = this.getTop();
                } else if (currentY > this.getBottom()) {
                    currentY = this.getBottom();
                }
                if (currentX < this.getLeft()) {
                    currentX = this.getLeft();
                } else if (currentX > this.getRight()) {
                    currentX = this.getRight();
                }
                // Orders the corners whatever the drag direction. Example: anchor x 100 and finger
                // at 40 give 100 - 40 = 60 > 0, so left is 40 and right is 100.
                if (lastX - currentX > 0) {
                    left = currentX;
                    right = lastX;
                } else {
                    left = lastX;
                    right = currentX;
                }
                if (lastY - currentY > 0) {
                    top = currentY;
                    bottom = lastY;
                } else {
                    top = lastY;
                    bottom = currentY;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    break;
                }
                if (currentY < this.getTop()) {
                    currentY = this.getTop();
                } else if (currentY > this.getBottom()) {
                    currentY = this.getBottom();
                }
                if (currentX < this.getLeft()) {
                    currentX = this.getLeft();
                } else if (currentX > this.getRight()) {
                    currentX = this.getRight();
                }
                // Clearing drawing and zeroing the edges before invalidate() removes the rectangle
                // on the next draw.
                drawing = false;
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
                invalidate();
                // Both corners are scaled to 0-255 across the view as (x - getLeft()) * 255 /
                // getWidth(). Example: getLeft() 0, width 510 and x 255 give 127.5, passed on as
                // 127. When getServerType() returns 1, Y grows downward; otherwise it is
                // flipped so the bottom edge maps to 0.
                if (CustomApplication.getInstance().getServerType() == 1) {
                    lastX = (lastX - this.getLeft()) * 255 / this.getWidth();
                    currentX = (currentX - this.getLeft()) * 255 / this.getWidth();
                    lastY = (lastY - this.getTop()) * 255 / this.getHeight();
                    currentY = (currentY - this.getTop()) * 255 / this.getHeight();
                } else {
                    lastX = (lastX - this.getLeft()) * 255 / this.getWidth();
                    currentX = (currentX - this.getLeft()) * 255 / this.getWidth();
                    lastY = 255 - (lastY - this.getTop()) * 255 / this.getHeight();
                    currentY = 255 - (currentY - this.getTop()) * 255 / this.getHeight();
                }

                LogUtil.debug(TAG, "getWidth()=" + this.getWidth() + "  getHeight()="
                        + this.getHeight());
                LogUtil.debug(TAG, "getTop=" + this.getTop() + "  getBottom()=" + this.getBottom());
                LogUtil.debug(TAG, "getLeft=" + this.getLeft() + "  getRight()=" + this.getRight());
                LogUtil.debug(TAG, "mLastX=" + lastX + "  mLastY=" + lastY + "  mCurrentX="
                        + currentX + "  mCurrentY=" + currentY);
                // Corners go out as anchor first, then release point, truncated by the int casts
                // and not ordered, so the first pair may be larger than the second.
                zoomListener.onBoundsChanged((int) lastX, (int) lastY, (int) currentX,
                        (int) currentY);

                break;

            default:
                break;
        }

        // Returning true for every action keeps move and up events coming to this view.
        return true;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setOn3DZoomActionListener(BoundsChangeListener listener) {
        this.zoomListener = listener;
    }
}
