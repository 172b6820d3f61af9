/*
 * Draws an on/off switch from four bitmaps and lets the user toggle it by tapping or by dragging
 * the knob. offset holds the drag in pixels, limited to plus or minus maxOffset. onDraw turns isOn
 * and offset into a window over the wide bottom bitmap and shapes the result with a mask. Each
 * toggle flips isOn and reports the new value to the SwitchCheckedListener, if one is set.
 */
package com.velvimex.hw.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.stareyes.hw.R;

public class SwitchButton extends View implements View.OnClickListener {
    private Bitmap frameBitmap;
    private Bitmap maskBitmap;
    private Bitmap bottomBitmap;
    private Bitmap pressedBitmap;
    private Rect frameRect;
    private Rect clipRect;
    private int offset;
    private int maxOffset;
    private float currentX = 0;
    /**
     * Starts on, and only changes by a tap or by a drag past half the range.
     */
    private boolean isOn = true;
    private float downX = 0;
    private Paint maskPaint =null;
    /**
     * Set when a drag goes the wrong way for the current state, so that a release with offset 0 is
     * consumed without a click.
     */
    private boolean isMoved = false;
    private SwitchCheckedListener changeListener = null;
    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.frameRect = null;
        this.clipRect = null;
        this.offset = 0;
        this.maskPaint = null;
        this.changeListener = null;
        this.isMoved = false;
        loadBitmaps();
    }

    public void loadBitmaps()
    {
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_bottom);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_btn_pressed);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_frame);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.switch_mask);
        this.setOnClickListener(this);
        // Sliding range: with a 120-pixel bottom and a 70-pixel frame, the knob window can move 50
        // pixels.
        maxOffset = bottomBitmap.getWidth() - frameBitmap.getWidth();
        this.frameRect = new Rect(0,0,this.frameBitmap.getWidth(),this.frameBitmap.getHeight());
        this.clipRect = new Rect();
        maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setAlpha(255);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onClick(View v) {
        // The ±maxOffset value is cleared again at the end of this method, before the scheduled
        // redraw, so onDraw sees offset 0 and the new isOn.
        offset = this.isOn?maxOffset:-maxOffset;
        this.isOn = !this.isOn;
        if (this.changeListener!=null)
            this.changeListener.onCheckedChanged(this, this.isOn);
        invalidate();
        offset = 0;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When on with no drag, the window over the bottom bitmap starts at maxOffset; when off,
        // it starts at 0. Dragging moves the window: with maxOffset 50, on with an offset of 20
        // starts it at 30, and off with an offset of -20 starts it at 20.
        if (offset > 0 || (offset==0&&isOn)) {
            if (this.clipRect!=null)
                this.clipRect.set(maxOffset-offset, 0, this.bottomBitmap.getWidth()-offset, this.frameBitmap.getHeight());
        } else if (offset<0||(offset==0&&this.isOn==false))
        {
            if (this.clipRect!=null)
                this.clipRect.set(-offset, 0, this.frameBitmap.getWidth()-offset, this.frameBitmap.getHeight());
        }

        // The drawing goes into its own layer so the DST_IN mask keeps only the parts of this
        // layer where the mask is opaque, without touching what is already on the canvas.
        int saveCount = canvas.saveLayer(new RectF(frameRect), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(this.bottomBitmap, clipRect, frameRect, null);
        canvas.drawBitmap(this.pressedBitmap, clipRect, frameRect, null);
        canvas.drawBitmap(this.frameBitmap, 0, 0, null);
        canvas.drawBitmap(this.maskBitmap, 0, 0, this.maskPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed to the frame bitmap, ignoring the parent's measure specs.
        setMeasuredDimension(this.frameBitmap.getWidth(), this.frameBitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsume = true;
        switch (event.getAction()) {
            // Down has no break: it records the start X and falls into the default branch, which
            // redraws and passes the event to View so tap and click handling begin. Cancel also
            // clears the drag there.
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
            default:
                if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    offset = 0;
                invalidate();
                isConsume = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                offset = (int) (currentX - downX);
                // Drags the wrong way for the current state (left while on, right while off) are
                // zeroed and flagged, and larger drags are clamped to maxOffset.
                if ((isOn && offset < 0) || (!isOn && offset > 0)) {
                    isMoved = true;
                    offset = 0;
                }
                if (Math.abs(offset) > maxOffset) {
                    offset = offset > 0 ? maxOffset : -maxOffset;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // With maxOffset 50, a 10-pixel drag snaps back and a 30-pixel drag flips the
                // switch and notifies the listener. A release with no drag goes to View, which
                // fires onClick to toggle.
                if (Math.abs(offset) > 0 && Math.abs(offset) < maxOffset / 2) {
                    offset = 0;
                    invalidate();
                } else if (Math.abs(offset) > maxOffset / 2 && Math.abs(offset) <= maxOffset) {
                    offset = offset > 0 ? maxOffset : -maxOffset;
                    this.isOn = !this.isOn;
                    if (this.changeListener != null) {
                        this.changeListener.onCheckedChanged(this, this.isOn);
                    }
                    invalidate();
                    offset = 0;
                } else if (offset == 0 && isMoved) {
                    offset = 0;
                    isMoved = false;

                } else {
                    isConsume = super.onTouchEvent(event);
                }
        }

        return isConsume;
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    public void setOnChangeListener(SwitchCheckedListener listener) {
        this.changeListener = listener;
    }
}
