/*
 * Draws a square double frame around a layout: green while it is marked replaced, yellow while it
 * is selected, and transparent otherwise, with replaced taking precedence over selected.
 * setViewSelected also reports to an optional WindowFavoriteListener.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stareyes.hw.R;

public class WindowLinearLayout extends LinearLayout {
    private boolean selected = false;
    private int measuredWidth;
    private int measuredHeight;
    private WindowFavoriteListener  selectionListener;
    private boolean replaced = false;

    public WindowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout without a background skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    public WindowLinearLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public boolean isViewSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The size is read at draw time so the frame follows the latest measurement; nothing is
        // drawn until the view has a positive width and height.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        Paint paint = new Paint();
        if (measuredWidth > 0 && measuredHeight > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f);

            // Replaced wins over selected; when neither holds, the paint is transparent, so
            // nothing visible is drawn.
            if (replaced) {
                paint.setColor(getResources().getColor(R.color.window_frame_swaped_color_96cc29));
            } else {
                if (selected) {
                    paint.setColor(getResources().getColor(R.color.window_frame_selected_color_ffcc00));
                } else {
                    paint.setColor(Color.TRANSPARENT);
                }
            }
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, measuredWidth, measuredHeight), 0, 0, paint);
            // A second ring inset by 2px doubles the frame; for a 100px-wide view, the rings span
            // 0 to 100 and 2 to 98.
            canvas.drawRoundRect(new RectF(2, 2, measuredWidth-2, measuredHeight-2), 0, 0, paint);
        }
    }

    public void setOnViewSelectedListener(WindowFavoriteListener listener) {
        selectionListener = listener;
    }

    /**
     * Redraws only when the state actually changes.
     */
    public void setViewReplaced(boolean swapped) {
        if(replaced != swapped) {
            replaced = swapped;
            invalidate();
        }
    }

    /**
     * Unlike setViewReplaced, this notifies the listener and redraws on every call, even when the
     * value is unchanged.
     */
    public void setViewSelected(boolean isSelected) {
        selected = isSelected;
        if (selectionListener != null) {
            selectionListener.onFavoriteChanged(isSelected);
        }
        invalidate();
    }
}
