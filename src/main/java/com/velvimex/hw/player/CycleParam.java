package com.velvimex.hw.player;

/**
 * Copied to and from Player.CYCLE_PARAM by FEC_GetParam and FEC_SetParam.
 */
public class CycleParam {
    /**
     * 鱼眼矫正中的圆参数类型

     */
     float fRadiusLeft;//平视时的左编辑框，其他模式时的整个窗口左 此时需减中心点X

     float fRadiusRight;//平视时的又编辑框，其他模式时的整个窗口又

     float fRadiusTop;//平视时的上编辑框 ，其他模式时的整个窗口上 此时需减1中心点Y

     float fRadiusBottom;//平视时的下编辑框， 其他模式时的整个窗口下
}
