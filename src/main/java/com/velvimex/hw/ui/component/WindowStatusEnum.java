package com.velvimex.hw.ui.component;

/**
 * 窗口状态的枚举类
 * 
 */
public enum WindowStatusEnum
{
    /**播放请求 0*/
    REQUEST_PLAYING,  
    /**播放中 1*/
    PLAYING,
    /**停止请求 2*/
    REQUEST_STOPING,
    /**请求播放失败 3*/
    PLAY_FAIL,
    /**空闲状态 4*/
    IDLE, 
    /**暂停 5*/
    PAUSE
}
