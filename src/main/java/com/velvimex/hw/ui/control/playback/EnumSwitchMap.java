/*
 * Holds two int arrays, filled once in a static initializer, that turn an enum constant's ordinal
 * into a small case number starting at 1 so a switch can branch on plain ints. Each entry is
 * written in its own try block, so a constant that is absent raises NoSuchFieldError only for that
 * entry and the remaining entries are still filled.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.PLAYBACK_SPEED;

// Ordinal lookup tables for switches over the toolbar actions and playback speeds.
class EnumSwitchMap {
    /**
     * Indexed by ordinal: CAPTURE_PIC through FISHEYE map to 1 to 8 in the order written below,
     * and any constant not listed keeps the default 0.
     */
    static final int[] $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM;
    /**
     * Indexed by ordinal: QUARTER through FOURFOLD map to 1 to 5, and any other constant stays 0.
     */
    static final int[] $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED;

    static {
        // Sized from values().length so every ordinal is a valid index, including constants that
        // get no case number.
        $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED = new int[PLAYBACK_SPEED.values().length];
        // A missing constant throws NoSuchFieldError here; catching it leaves that slot at 0
        // rather than failing class initialization.
        try {
            // Example: if QUARTER has ordinal 0, slot 0 holds 1; looking up an unlisted speed
            // returns 0, which differs from every assigned number.
            $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED[PLAYBACK_SPEED.QUARTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED[PLAYBACK_SPEED.HALF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED[PLAYBACK_SPEED.ONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED[PLAYBACK_SPEED.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$WindowStruct$PLAYBACK_SPEED[PLAYBACK_SPEED.FOURFOLD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Built the same way as the speed table; the two tables are independent, so the order in
        // which they are filled does not matter.
        $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM = new int[Toolbar.ACTION_ENUM.values().length];
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.CAPTURE_PIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.PLAY_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.PLAY_SPEED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.STOP_ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.SOUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.ENLARGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ivms$hw$ui$component$Toolbar$ACTION_ENUM[Toolbar.ACTION_ENUM.FISHEYE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
