/*
 * Callback pair for the playback title bar's right and left buttons.
 */
package com.velvimex.hw.ui.control.playback;

interface PlaybackActionListener
{
    void onRightClick();
    
    void onLeftClick();
}
