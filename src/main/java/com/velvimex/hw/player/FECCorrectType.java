/*
 * Fisheye correction codes, all multiples of 256, so ORing them with FECPlaceType codes keeps both
 * intact.
 */
package com.velvimex.hw.player;

public class FECCorrectType {
    public static final int FEC_CORRECT_PTZ = 256;
    public static final int FEC_CORRECT_180 = 512;
    public static final int FEC_CORRECT_360 = 768;
    public static final int FEC_CORRECT_LAT = 1024;
}
