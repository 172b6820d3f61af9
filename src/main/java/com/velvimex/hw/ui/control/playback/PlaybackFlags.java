package com.velvimex.hw.ui.control.playback;

/**
 * Holds five booleans, all false after construction. The setters accept any value and check
 * nothing against the other flags.
 */
public class PlaybackFlags {
    private boolean flagFirst;
    private boolean flagSecond;
    private boolean flagThird;
    private boolean flagFourth;
    private boolean flagFifth;

    public PlaybackFlags() {
        this.flagFirst = false;
        this.flagSecond = false;
        this.flagThird = false;
        this.flagFourth = false;
        this.flagFifth = false;
    }

    public void setFlagSecond(boolean flagSecond) {
        this.flagSecond = flagSecond;
    }

    public boolean getFlagSecond() {
        return flagSecond;
    }

    public void setFlagThird(boolean flagThird) {
        this.flagThird = flagThird;
    }

    public boolean getFlagThird() {
        return flagThird;
    }

    public void setFlagFourth(boolean flagFourth) {
        this.flagFourth = flagFourth;
    }

    public boolean getFlagFourth() {
        return flagFourth;
    }

    public void setFlagFifth(boolean flagFifth) {
        this.flagFifth = flagFifth;
    }

    public boolean getFlagFifth() {
        return flagFifth;
    }
}
