package com.velvimex.hw.ui.control.playback;

/**
 * Holds five booleans, all false after construction: an unused one and one per fish-eye mode.
 * The setters accept any value and check nothing against the other flags.
 */
public class PlaybackFlags {
    private boolean flagFirst;
    private boolean fishEyePtzOn;
    private boolean fishEye180On;
    private boolean fishEye360On;
    private boolean fishEyeLatOn;

    public PlaybackFlags() {
        this.flagFirst = false;
        this.fishEyePtzOn = false;
        this.fishEye180On = false;
        this.fishEye360On = false;
        this.fishEyeLatOn = false;
    }

    public void setFishEyePtzOn(boolean fishEyePtzOn) {
        this.fishEyePtzOn = fishEyePtzOn;
    }

    public boolean isFishEyePtzOn() {
        return fishEyePtzOn;
    }

    public void setFishEye180On(boolean fishEye180On) {
        this.fishEye180On = fishEye180On;
    }

    public boolean isFishEye180On() {
        return fishEye180On;
    }

    public void setFishEye360On(boolean fishEye360On) {
        this.fishEye360On = fishEye360On;
    }

    public boolean isFishEye360On() {
        return fishEye360On;
    }

    public void setFishEyeLatOn(boolean fishEyeLatOn) {
        this.fishEyeLatOn = fishEyeLatOn;
    }

    public boolean isFishEyeLatOn() {
        return fishEyeLatOn;
    }
}
