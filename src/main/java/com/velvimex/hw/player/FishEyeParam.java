/*
 * Package-private fisheye settings record with a fixed 16-int nResver block; e.g. FEC_PLACE_WALL |
 * FEC_CORRECT_180 puts 513 in nPlaceAndCorrect.
 */
package com.velvimex.hw.player;

public class FishEyeParam {
  /*
  取值 FECPlaceType | FECCorrectType
   */
    int nPlaceAndCorrect;


    int nUpDateType;
    PTZParam stPTZParam;
    CycleParam stCycleParam;
    float fWideScanOffset;
    float fZoom;
    int[] nResver = new int[16];

    public FishEyeParam() {
        super();
    }
}
