/*
 * Holds one time range with its on-screen rectangle and draws that rectangle clipped to a visible
 * horizontal span. setBounds moves it without changing its times, and draw skips it entirely when
 * overlaps finds it outside the span.
 */
package com.velvimex.hw.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Calendar;

class TimeBlock {
    private float left;
    private float top;
    private float width;
    private float height;
    private int index;

    // stores start time and end time of this time block
    private Calendar startTime;
    private Calendar endTime;

    TimeBlock(float left, float top, int width, int height, int index,
              Calendar startTime, Calendar endTime) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartMillis() {
        return this.startTime.getTimeInMillis();
    }

    public long getEndMillis(){
        return this.endTime.getTimeInMillis();
    }

    public void setBounds(float left, float top, int width, int height){
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * A block crossing the left edge starts at that edge, and one crossing the right edge stops at
     * that edge plus one. For example, with a span of 100 to 200, a block at left 90 and width 30
     * is drawn from 100 to 121. The extra pixel on the right closes gaps between neighbouring
     * blocks.
     */
    public void draw(Canvas canvas, Paint paint, int viewRectLeft, int viewRectRight){
        if(!overlaps(viewRectLeft, viewRectRight)){
            return;
        }

        if(left < viewRectLeft && left + width > viewRectLeft){
            canvas.drawRect(viewRectLeft, top, left+width+1, top+height, paint);
        }else if(left < viewRectRight && left+width > viewRectRight){
            canvas.drawRect(left, top, viewRectRight + 1, top + height, paint);
        }else{
            canvas.drawRect(left, top, left+width+1, top+height, paint);
        }
    }

    /**
     * The edges are inclusive, so a block whose right end equals viewRectLeft still counts as
     * overlapping.
     */
    public boolean overlaps(float viewRectLeft, float viewRectRight){
        if((this.left + this.width < viewRectLeft)
                || (this.left > viewRectRight)){
            return false;
        }

        return true;
    }
}
