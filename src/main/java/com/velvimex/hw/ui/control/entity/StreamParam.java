/*
 * Stream settings (bit rate, frame rate, quality and resolution), either left empty or read from a
 * WindowLayout.
 */
package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.entity.WindowLayout;

public class StreamParam{
    private int bitRate;
    private int frameRate;
    private int quality;
    /**
     * The no-argument constructor keeps this 0x0 Resolution, so the field starts non-null.
     */
    private Resolution resolution = new Resolution();

    public StreamParam(){

    }

    public StreamParam(WindowLayout windowLayout){
        // The layout position's area is used as a Resolution pixel-count code; for example, 307200
        // becomes 640x480, and unknown areas give 0x0.
        resolution = new Resolution(windowLayout.getPosition().getArea());
        // bitRate, frameRate and quality come from the layout's x, y and z values, in that order.
        bitRate = windowLayout.getX();
        frameRate = windowLayout.getY();
        quality = windowLayout.getZ();
    }

    public Resolution getResolution() {
        return resolution;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getQuality(){
        return quality;
    }

    public void setBitRate(int bitRate){
        this.bitRate = bitRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setQuality(int quality){
        this.quality = quality;
    }
}
