/*
 * Holds one marker on a time slider: a position along the slider and a time in seconds. The time
 * is split into hours, minutes and seconds and labelled as HH:mm. setPosition wraps the position
 * inside a range, so setRange should be called first; until then both bounds are 0.
 */
package com.velvimex.hw.ui.component;

class TimeSliderModel {
    private float position;
    private int hours;
    private int minutes;
    private int seconds;
    private String label;
    private float rangeMin;
    private float rangeMax;

    TimeSliderModel(int lablePosition, int time) {
        super();
        this.position = ((float)lablePosition);
        // For example, time 3725 gives hours 1, minutes 2, seconds 5 and the label 01:02. Seconds
        // do not appear in the label.
        this.hours = time / 3600;
        this.minutes = time % 3600 / 60;
        this.seconds = time % 3600 % 60;
        this.label = String.format("%02d:%02d", Integer.valueOf(this.hours)
                , Integer.valueOf(this.minutes));
    }

    public String getLabel() {
        return this.label;
    }

    public void setPosition(float pos) {
        // 超出范围时从另一端循环回来
        if(pos < this.rangeMin) {
            // Wraps by the overshoot: in range 0..100, -10 becomes 90 and 110 becomes 10. An
            // overshoot larger than the range width still lands outside it, so -250 becomes -150.
            pos = this.rangeMax - (this.rangeMin - pos);
        }
        else if(pos > this.rangeMax) {
            pos = this.rangeMin + (pos - this.rangeMax);
        }

        this.position = pos;
    }

    public void setRange(float left, float right) {
        this.rangeMin = left;
        this.rangeMax = right;
    }

    public int getHours() {
        return this.hours;
    }

    /**
     * Both ends are inclusive, and the test uses the arguments, not the stored range.
     */
    public boolean isInRange(float left, float right) {
        return this.position >= left && this.position <= right;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public int getSeconds() {
        return this.seconds;
    }

    public float getPosition() {
        return this.position;
    }
}
