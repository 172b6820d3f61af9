/*
 * Mounting place codes 0 to 3, combined by OR with FECCorrectType, e.g. FEC_PLACE_CEILING |
 * FEC_CORRECT_360 = 771.
 */
package com.velvimex.hw.player;

public class FECPlaceType {
    public static final int FEC_NULL = 0;
    public static final int FEC_PLACE_WALL = 1;
    public static final int FEC_PLACE_FLOOR = 2;
    public static final int FEC_PLACE_CEILING = 3;
}
